/*
 * Stand-in for the SQLiteToExcel library, which no package registry serves here: a working
 * replacement on Apache POI that writes one table of the app's database to an .xls file.
 */
package com.ajts.androidmads.library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;

public class SQLiteToExcel {

    private final Context context;
    private final String dbName;
    private final String exportPath;

    public SQLiteToExcel(Context context, String dbName, String exportPath) {
        this.context = context;
        this.dbName = dbName;
        this.exportPath = exportPath;
    }

    public SQLiteToExcel(Context context, String dbName) {
        this(context, dbName, Environment.getExternalStorageDirectory().getPath() + "/Backup/");
    }

    /**
     * Writes the table on a background thread as a sheet of the same name: a header row of column
     * names, then one row per record. Reports the written file's path, or the exception, on the
     * main thread.
     */
    public void exportSingleTable(String table, String fileName, ExportListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> export(table, new File(exportPath, fileName), listener, main)).start();
    }

    private void export(String table, File file, ExportListener listener, Handler main) {
        String dbPath = context.getDatabasePath(dbName).getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\"", null);
             HSSFWorkbook workbook = new HSSFWorkbook();
             FileOutputStream out = new FileOutputStream(file)) {
            HSSFSheet sheet = workbook.createSheet(table);
            String[] columns = cursor.getColumnNames();
            HSSFRow header = sheet.createRow(0);
            for (int i = 0; i < columns.length; i++) {
                header.createCell(i).setCellValue(columns[i]);
            }
            while (cursor.moveToNext()) {
                HSSFRow row = sheet.createRow(cursor.getPosition() + 1);
                for (int i = 0; i < columns.length; i++) {
                    row.createCell(i).setCellValue(cursor.getString(i));
                }
            }
            workbook.write(out);
        } catch (Exception e) {
            main.post(() -> listener.onError(e));
            return;
        }
        main.post(() -> listener.onCompleted(file.getPath()));
    }

    public interface ExportListener {
        void onStart();

        void onCompleted(String filePath);

        void onError(Exception e);
    }
}
