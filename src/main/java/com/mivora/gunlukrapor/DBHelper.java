/*
 * Stores and reports daily work data in a local SQLite database of six tables: systems, a material
 * spec per system, daily work entries, notes, and two small logs of dates and flags. Each model
 * object maps to one row through the column-name constants, and insert, update, delete and list
 * methods exist per table. Several spinner helpers return one column's values, with repeats
 * removed by an in-place scan. Daily entries drive the spec: gerceklesenMetraj sums logged
 * quantities per work type for one system and material and writes realized and remaining totals
 * back into Spec. AdamSaatler sums man-hours per work type for a system, and the export methods
 * write Notes to CSV, Daily_Report to an Excel file, or share a CSV through the system chooser.
 */
package com.mivora.gunlukrapor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ajts.androidmads.library.SQLiteToExcel;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Table and column names are public constants, so queries, ContentValues keys and row readers all
 * use the same strings. Many readers fetch columns by position, so they also depend on the column
 * order written in onCreate.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "Rapor.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade, which drops every table, so all
     * stored rows are lost.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Systems holds one row per system name. Exact duplicates are rejected by the UNIQUE
     * constraint, and addSystem also rejects names that differ only in case.
     */
    public static final String TABLE1 = "Systems";
    public static final String COL1_1 = "ID_Systems";
    public static final String COL1_2 = "System";
    /**
     * Serial_No in Systems, Spec and Daily_Report is set at insert to the table's row count plus
     * one. The list readers that take an ORDER BY renumber it 1..n instead of reading the stored
     * value.
     */
    public static final String COL1_3 = "Serial_No";

    /**
     * Spec links a System and a Material by their text, with no key into Systems. It keeps the
     * planned total, its unit, and the realized and remaining totals that gerceklesenMetraj
     * recomputes.
     */
    public static final String TABLE2 = "Spec";
    public static final String COL2_1 = "ID_Spec";
    public static final String COL2_2 = "System";
    public static final String COL2_3 = "Material";
    public static final String COL2_4 = "Total_Quantity";
    public static final String COL2_5 = "Unit";
    public static final String COL2_6 = "Total_Quantity_Realized";
    public static final String COL2_7 = "Total_Quantity_Left";
    public static final String COL2_8 = "Serial_No";

    /**
     * Each Daily_Report row is one logged job. Its System and Material hold the same text as in
     * Spec, and Type_of_Work is matched exactly against fixed labels in gerceklesenMetraj and
     * AdamSaatler.
     */
    public static final String TABLE3 = "Daily_Report";
    public static final String COL3_1 = "ID_Daily_Report";
    public static final String COL3_2 = "Date";
    public static final String COL3_3 = "System";
    public static final String COL3_4 = "Team_Name";
    public static final String COL3_5 = "Material";
    public static final String COL3_6 = "Type_of_Work";
    public static final String COL3_7 = "Man_Hour";
    public static final String COL3_8 = "Quantity";
    public static final String COL3_9 = "Unit";
    public static final String COL3_10 = "Block";
    public static final String COL3_11 = "Floor";
    public static final String COL3_12 = "Description";
    public static final String COL3_13 = "Serial_No";

    public static final String TABLE4 = "Notes";
    public static final String COL4_1 = "ID_Notes";
    public static final String COL4_2 = "Notes";
    public static final String COL4_3 = "Serial_No";

    /**
     * Dates and Flags are append-only logs that are read only through aggregates: MIN and MAX of
     * Date, MAX of ID_Date, and SUM of Flag.
     */
    public static final String TABLE5 = "Dates";
    public static final String COL5_1 = "ID_Date";
    public static final String COL5_2 = "Date";
    public static final String COL5_3 = "Serial_No";

    public static final String TABLE6 = "Flags";
    public static final String COL6_1 = "ID_flag";
    public static final String COL6_2 = "Flag";
    public static final String COL6_3 = "Serial_No_Flag";

    /**
     * Application context, used for string resources, toasts, file paths and starting share
     * activities.
     */
    private Context context;
    /**
     * Holds the prompt text that the last call to getSystems2, getSystems3 or getSystems4 loaded
     * from resources; each of those calls overwrites it.
     */
    String sistemSeciniz;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Keeping the application context rather than the caller's context means the helper holds
        // no reference to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet. Every column is
     * NOT NULL, so an insert must supply all non-ID values, or insert returns -1.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on System makes a second insert with exactly the same name fail. The
        // case-insensitive loop in addSystem catches names that differ only in case before any
        // insert is tried.
        String CREATE_TABLE1 = " create table " + TABLE1 + " (" + COL1_1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL1_2 + " TEXT NOT NULL UNIQUE, " + COL1_3 + " INTEGER NOT NULL) ";
        db.execSQL(CREATE_TABLE1);

        String CREATE_TABLE2 = " create table " + TABLE2 + " (" + COL2_1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL2_2 + " TEXT NOT NULL, " + COL2_3 + " TEXT NOT NULL, " + COL2_4 + " INTERGER NOT NULL, " + COL2_5 + " TEXT NOT NULL, " + COL2_6 + " INTEGER NOT NULL, " + COL2_7 + " INTEGER NOT NULL, " + COL2_8 + " INTEGER NOT NULL) ";
        db.execSQL(CREATE_TABLE2);

        String CREATE_TABLE3 = " create table " + TABLE3 + " (" + COL3_1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL3_2 + " TEXT NOT NULL, " + COL3_3 + " TEXT NOT NULL, " + COL3_4 + " TEXT NOT NULL, " + COL3_5 + " TEXT NOT NULL, " + COL3_6 + " TEXT NOT NULL, " + COL3_7 + " INTEGER NOT NULL, " + COL3_8 + " INTEGER NOT NULL, " + COL3_9 + " TEXT NOT NULL, " + COL3_10 + " TEXT NOT NULL, " + COL3_11 + " TEXT NOT NULL, " + COL3_12 + " TEXT NOT NULL, " + COL3_13 + " INTEGER NOT NULL) ";
        db.execSQL(CREATE_TABLE3);

        String CREATE_TABLE4 = " create table " + TABLE4 + " (" + COL4_1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL4_2 + " TEXT NOT NULL, " + COL4_3 + " INTEGER NOT NULL) ";
        db.execSQL(CREATE_TABLE4);

        // Date is declared INTEGER, so SQLite's integer affinity stores the numeric text from
        // addDate as a number. That makes MIN and MAX in readDate compare numerically rather than
        // as text.
        String CREATE_TABLE5 = " create table " + TABLE5 + " (" + COL5_1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL5_2 + " INTEGER NOT NULL, " + COL5_3 + " INTEGER NOT NULL) ";
        db.execSQL(CREATE_TABLE5);

        String CREATE_TABLE6 = " create table " + TABLE6 + " (" + COL6_1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL6_2 + " INTEGER NOT NULL, " + COL6_3 + " INTEGER NOT NULL) ";
        db.execSQL(CREATE_TABLE6);
    }

    /**
     * Drops all six tables and rebuilds them through onCreate on the same handle, so no data
     * survives an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE1);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE2);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE3);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE4);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE5);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE6);
        onCreate(db);
    }

    //InAppPurcheses

    public long addDate(Date_for_InappPurchase date) {
        // Gets the data repository in write mode
        getWritableDatabase();
        List<Date_for_InappPurchase> dates = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // getDate must be numeric text, because parseInt throws NumberFormatException before
        // anything is written. The original text goes into Date and the parsed number into
        // Serial_No.
        int sn = Integer.parseInt(date.getDate());

        ContentValues values = new ContentValues();
        values.put(COL5_2, date.getDate());
        values.put(COL5_3, sn);

        // Returns the new ID_Date, or -1 if the insert fails.
        long newRowIdflags = getWritableDatabase().insert(TABLE5, null, values);
        return newRowIdflags;

    }

    /**
     * Returns the spread between the largest and smallest stored Date values; with stored 100, 115
     * and 130 it returns 130 - 100 = 30. Each aggregate is a separate single-value query through
     * longForQuery, and each result is cast to int.
     */
    public int readDate() {
        int result = 0;
        SQLiteDatabase db = getReadableDatabase();
        String finalSQL = "SELECT MAX(" + COL5_2 + ") FROM " + TABLE5;
        int maxdate = (int) DatabaseUtils.longForQuery(db, finalSQL, null);
        String finalSQL1 = "SELECT MIN(" + COL5_2 + ") FROM " + TABLE5;
        int mindate = (int) DatabaseUtils.longForQuery(db, finalSQL1, null);
        result = maxdate - mindate;
        return result;
    }

    /**
     * Returns the highest ID_Date. With AUTOINCREMENT, that is the ID of the most recently
     * inserted Dates row.
     */
    public int readIdDate() {
        int result = 0;
        SQLiteDatabase db = getReadableDatabase();
        String finalSQL = "SELECT MAX(" + COL5_1 + ") FROM " + TABLE5;
        int maxidDate = (int) DatabaseUtils.longForQuery(db, finalSQL, null);
        result = maxidDate;
        return result;
    }

    public long addFlag(int flagValue) {
        // Gets the data repository in write mode
        getWritableDatabase();
        new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Flag and Serial_No_Flag receive the same value.
        int sn = flagValue;

        //create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(COL6_2, flagValue);
        values.put(COL6_3, sn);

        //insert the row
        long newRowIdflags = getWritableDatabase().insert(TABLE6, null, values);

        // Returns the new row ID, or -1 if the insert fails.
        return newRowIdflags;

    }

    /**
     * Returns the sum of every stored Flag; rows of 1, 1 and 0 give 2. totalCount starts at 1 and
     * keeps that value if the cursor has no first row or the query throws before the read.
     */
    public int readFlag() {
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSQL = "SELECT SUM(" + COL6_2 + ") as Total FROM " + TABLE6;
        int totalCount = 1;
        try {
            Cursor cursor = db.rawQuery(finalSQL, null);
            if (cursor.moveToFirst()) {
                totalCount = cursor.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCount;
    }


    /**
     * Returns -5 without inserting when a system of the same name exists, compared
     * case-insensitively. Otherwise it returns the new row id, or -1 if the insert fails.
     */
    public long addSystem(Sistem system) {
        // Gets the data repository in write mode
        getWritableDatabase();
        List<Sistem> systems = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Every row is read so that each name can be compared in Java with equalsIgnoreCase. A new
        // "pump" therefore matches a stored "Pump".
        String query = "SELECT * FROM " + TABLE1;

        //Cursor point to a location in your results
        Cursor c = db.rawQuery(query, null);

//checks
        for (int i = 0; i < c.getCount(); i++) {

            c.moveToPosition(i);
            String texts = system.getSistem();

            // getSistem must be non-null, because equalsIgnoreCase is called on it.
            if (texts.equalsIgnoreCase(c.getString(c.getColumnIndex(COL1_2)))) {
                // On a match, the cursor and the database are closed and -5 is returned; nothing
                // is inserted.
                c.close();
                db.close();
                return -5;
            }
        }
        c.close();

        // The serial number is the count before this insert plus one, so with 3 systems stored the
        // new one gets 4.
        int sn = getProfilesCount(TABLE1) + 1;

        //create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(COL1_2, system.getSistem());
        values.put(COL1_3, sn);

        //insert the row
        long newRowIdSystem = getWritableDatabase().insert(TABLE1, null, values);


        // Returns the new row ID, or -1 if the insert fails, for example on the UNIQUE constraint.
        return newRowIdSystem;

    }

    /**
     * Returns every Systems row in storage order and keeps the stored serial numbers. An empty
     * table gives an empty list.
     */
    public List<Sistem> getSystems() {
        List<Sistem> systems = new ArrayList<Sistem>();
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

// 2. build query
        String query = "SELECT * from " + TABLE1;
        Cursor c = db.rawQuery(query, null);

// 3. go over each row, build a Sistem and add it to list
        if (c.moveToFirst()) {
            do {

                // Positions 0, 1 and 2 are ID, name and serial, following SELECT * and therefore
                // the column order in onCreate.
                int id = c.getInt(0);
                String name = c.getString(1);
                int serino = c.getInt(2);

                Sistem sistem = new Sistem(id, name, serino);
                systems.add(sistem);
            } while (c.moveToNext());
        }
        return systems;
    }

    /**
     * Returns 5 without writing when any stored system name equals the new name ignoring case.
     * Otherwise it updates the row matched by ID and returns the number of rows changed, which is
     * 0 if that ID does not exist.
     */
    public int updateSistem(Sistem system) {
        // 1. get reference to writable DB
        getWritableDatabase();
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE1;

        //Cursor point to a location in your results
        Cursor c = db.rawQuery(query, null);

//checks
        for (int i = 0; i < c.getCount(); i++) {

            c.moveToPosition(i);
            String texts = system.getSistem();

            if (texts.equalsIgnoreCase(c.getString(c.getColumnIndex(COL1_2)))) {
                c.close();
                db.close();
                return 5;
            }
        }
        c.close();


        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL1_2, system.getSistem());
        // Serial_No is taken from the object, so the caller's value replaces the stored one.
        values.put(COL1_3, system.getSeri_no());

// 3. updating row
        int i = database.update(TABLE1, //table
                values, // column/value
                COL1_1 + "=?", // selections
                new String[]{String.valueOf(system.getId())});
//selection argument

        return i;

    }

    /**
     * Deletes the Systems row with this ID and returns the number of rows removed, 0 or 1. Spec
     * and Daily_Report rows that name the system by text stay in place.
     */
    public int deleteSistem(int id) {

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

// 2. delete
        int i = db.delete(TABLE1, //table name
                COL1_1 + "=?",  // selections
                new String[]{String.valueOf(id)});

        //selections args

        return i;
    }

    /**
     * Returns -5 without inserting when the same System and Material pair already exists, both
     * compared case-insensitively. Otherwise it returns the new row id.
     */
    public long addList(ListList list) {
        // Gets the data repository in write mode
        getWritableDatabase();

        SQLiteDatabase db = this.getReadableDatabase();

        // All Spec rows are loaded so that the system and material pair can be compared in Java,
        // ignoring case.
        String query = "SELECT * FROM " + TABLE2;

        //Cursor point to a location in your results
        Cursor c = db.rawQuery(query, null);

//checks
        for (int i = 0; i < c.getCount(); i++) {

            c.moveToPosition(i);
            String sistem = list.getSistem();
            String malzeme = list.getMalzeme();

            // The non-short-circuit & evaluates both comparisons. A row matches only when System
            // and Material both equal the new values ignoring case, so one material may appear
            // under several systems.
            if (sistem.equalsIgnoreCase(c.getString(c.getColumnIndex(COL2_2))) & malzeme.equalsIgnoreCase(c.getString(c.getColumnIndex(COL2_3)))) {
                c.close();
                db.close();
                return -5;

            }

        }
        c.close();

        // The serial number is the Spec row count plus one; with 7 rows stored the new row gets 8.
        int sn = getProfilesCount(TABLE2) + 1;

        //create a new map of values, where column names are the keys
        SQLiteDatabase dbv = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL2_2, list.getSistem());
        values.put(COL2_3, list.getMalzeme());
        // The planned, realized and remaining totals are stored as given; gerceklesenMetraj later
        // overwrites realized and remaining from the daily entries.
        values.put(COL2_4, list.getToplamMetraj());
        values.put(COL2_5, list.getBirim());
        values.put(COL2_6, list.getGerceklesenToplamMetraj());
        values.put(COL2_7, list.getKalanToplammetraj());
        values.put(COL2_8, sn);

        //insert the row
        long newRowId = dbv.insert(TABLE2, null, values);
        return newRowId;

    }

    /**
     * Returns all Spec rows sorted by selection, which is passed unchanged as the ORDER BY clause,
     * for example "System DESC". selection must be non-null, because equals is called on it.
     * Stored serial numbers are kept.
     */
    public List<ListList> getList(String selection) {
        boolean desc = false;
        if (selection.equals("System DESC")) {
            desc = true;
        }
        List<ListList> lists = new ArrayList<ListList>();
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

// 3. go over each row, build a ListList and add it to list
        String table = TABLE2;
        // The explicit column list fixes the indexes 0..7 read below, whatever order the table's
        // columns are in.
        String[] columns = {COL2_1, COL2_2, COL2_3, COL2_4, COL2_5, COL2_6, COL2_7, COL2_8};
        String orderBy = selection;

        // Only ordering is applied: there is no WHERE, GROUP BY or HAVING.
        Cursor c = db.query(table, columns, null
                , null
                , null
                , null
                , orderBy);

        if (c.moveToFirst()) {
            do {

                int id = c.getInt(0);
                String sistem = c.getString(1);
                String malzeme = c.getString(2);
                int toplammetraj = c.getInt(3);
                String birim = c.getString(4);
                int gerceklesenmetraj = c.getInt(5);
                int kalanmetraj = c.getInt(6);
                int serino = c.getInt(7);

                ListList listList = new ListList(id, sistem, malzeme, toplammetraj, birim, gerceklesenmetraj, kalanmetraj, serino);
                lists.add(listList);
            } while (c.moveToNext());
        }
        c.close();
        return lists;
    }


    /**
     * Overwrites every non-ID Spec column of the row whose ID_Spec equals getId, and returns how
     * many rows changed.
     */
    public int updateList(ListList listList) {

// 1. get reference to writable DB
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL2_2, listList.getSistem());
        values.put(COL2_3, listList.getMalzeme());
        values.put(COL2_4, listList.getToplamMetraj());
        values.put(COL2_5, listList.getBirim());
        values.put(COL2_6, listList.getGerceklesenToplamMetraj());
        values.put(COL2_7, listList.getKalanToplammetraj());
        values.put(COL2_8, listList.getSeriNo());

// 3. updating row
        int i = database.update(TABLE2, //table
                values, // column/value
                COL2_1 + "=?", // selections
                new String[]{String.valueOf(listList.getId())});
//selection argument

        return i;

    }

    /**
     * Deletes one Spec row by ID and returns the number removed. Daily entries for that system and
     * material are kept.
     */
    public int deleteList(int id) {

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

// 2. delete
        int i = db.delete(TABLE2, //table name
                COL2_1 + "=?",  // selections
                new String[]{String.valueOf(id)});

        //selections args

        return i;
    }

    /**
     * Deletes one Daily_Report row by ID and returns the number removed. Spec totals change only
     * when gerceklesenMetraj runs again for that system and material.
     */
    public int deleteDaily(int id) {

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

// 2. delete
        int i = db.delete(TABLE3, //table name
                COL3_1 + "=?",  // selections
                new String[]{String.valueOf(id)});

        //selections args

        return i;
    }

    /**
     * Builds the entries for a system picker. Index 0 is an empty string, index 1 is the AddSystem
     * resource text, and the stored names follow in table order; with systems A and B the list is
     * ["", prompt, A, B]. The database is closed in finally, so after an exception the list holds
     * only what was added before it.
     */
    public ArrayList<String> getSystems2() {
        sistemSeciniz = context.getString(R.string.AddSystem);
        ArrayList<String> categories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT * FROM " + TABLE1;

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, null);
            // Because these two fixed entries come first, the first stored system always sits at
            // index 2.
            categories.add("");
            categories.add(sistemSeciniz);
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    String title = c.getString(c.getColumnIndex(COL1_2));
                    categories.add(title);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction commits if setTransactionSuccessful ran and otherwise rolls back;
            // this read changes nothing either way. close then releases the helper's connection.
            db.endTransaction();
            db.close();
        }
        return categories;

    }

    /**
     * Works like getSystems2 without the AddSystem entry: an empty string followed by the system
     * names.
     */
    public ArrayList<String> getSystems4() {
        sistemSeciniz = context.getString(R.string.AddSystem);
        ArrayList<String> categories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT * FROM " + TABLE1;

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, null);
            categories.add("");
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    String title = c.getString(c.getColumnIndex(COL1_2));
                    categories.add(title);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return categories;

    }

    /**
     * Returns the RsistemSeciniz prompt first, then the System value of every daily entry. Repeats
     * are removed, and first occurrences keep their original order.
     */
    public ArrayList<String> getSystems3() {
        sistemSeciniz = context.getString(R.string.RsistemSeciniz);
        ArrayList<String> categories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT * FROM " + TABLE3;

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, null);
            categories.add(sistemSeciniz);
            if (c.getCount() > 0) {
                while (c.moveToNext()) {

                    String title = c.getString(c.getColumnIndex(COL3_3));

                    categories.add(title);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        // Removes repeats in place. Each element is compared with all earlier ones; on a match it
        // is removed and tempr does not advance, because the next element has moved into that
        // index. [P, A, B, A, B] becomes [P, A, B].
        int tempr = 0;
        while (tempr < categories.size()) {
            boolean isDuplicate = false;
            for (int cou = 0; cou < tempr; cou++) {
                if (categories.get(tempr).equals(categories.get(cou))) {
                    categories.remove(tempr);
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                tempr++;
            }
        }

        return categories;
    }

    /**
     * Returns the Material of every Spec row in table order, repeats included.
     */
    public ArrayList<String> getMalzeme2() {
        ArrayList<String> categories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT * FROM " + TABLE2;

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, null);

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    String title = c.getString(c.getColumnIndex(COL2_3));
                    categories.add(title);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return categories;

    }

    /**
     * Returns the distinct materials registered under one system. The same in-place scan as in
     * getSystems3 removes exact repeats.
     */
    public ArrayList<String> getMalzeme33(String selection) {
        ArrayList<String> categories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The system name is bound as a parameter rather than joined into the SQL text.
        String finalSql = "SELECT " + COL2_3 + " FROM " + TABLE2 + " where " + COL2_2 + " = ?";

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    String title = c.getString(c.getColumnIndex(COL2_3));
                    categories.add(title);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

        int tempr = 0;
        while (tempr < categories.size()) {
            boolean isDuplicate = false;
            for (int cou = 0; cou < tempr; cou++) {
                if (categories.get(tempr).equals(categories.get(cou))) {
                    categories.remove(tempr);
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                tempr++;
            }
        }
        return categories;
    }


    /**
     * Returns each distinct Type_of_Work value recorded in Daily_Report, in order of first
     * appearance.
     */
    public ArrayList<String> getYapilanis3() {
        ArrayList<String> categories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT * FROM " + TABLE3;

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, null);

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    String title = c.getString(c.getColumnIndex(COL3_6));
                    categories.add(title);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        int tempr = 0;
        while (tempr < categories.size()) {
            boolean isDuplicate = false;
            for (int cou = 0; cou < tempr; cou++) {
                if (categories.get(tempr).equals(categories.get(cou))) {
                    categories.remove(tempr);
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                tempr++;
            }
        }
        return categories;
    }

    /**
     * Returns the distinct values of one Daily_Report column, where selection names the column;
     * for example, COL3_4 gives the team names. Repeats are removed with the same in-place scan.
     */
    public ArrayList<String> getAutoComplete(String selection) {
        ArrayList<String> categories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT * FROM " + TABLE3;

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, null);

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    String title = c.getString(c.getColumnIndex(selection));
                    categories.add(title);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        int tempr = 0;
        while (tempr < categories.size()) {
            boolean isDuplicate = false;
            for (int cou = 0; cou < tempr; cou++) {
                if (categories.get(tempr).equals(categories.get(cou))) {
                    categories.remove(tempr);
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                tempr++;
            }
        }
        return categories;
    }



        /**
         * Works like getMalzeme33, but repeated materials are kept.
         */
        public ArrayList<String> getMalzeme3(String selection) {
        ArrayList<String> categories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT " + COL2_3 + " FROM " + TABLE2 + " where " + COL2_2 + " = ?";

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    String title = c.getString(c.getColumnIndex(COL2_3));
                    categories.add(title);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return categories;
    }

    /**
     * Returns the Unit of the first Spec row whose Material equals selection. With no match the
     * list is empty and get(0) throws IndexOutOfBoundsException, so the material must exist in
     * Spec. When the material appears under several systems, only the first row's unit is
     * returned.
     */
    public String getBirim3(String selection) {
        ArrayList<String> categories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT " + COL2_5 + " FROM " + TABLE2 + " where " + COL2_3 + " = ?";

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    String title = c.getString(c.getColumnIndex(COL2_5));
                    categories.add(title);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return categories.get(0);
    }

    /**
     * Returns the Unit of every Spec row in table order, repeats included.
     */
    public ArrayList<String> getBirim2() {
        ArrayList<String> categories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT * FROM " + TABLE2;

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, null);

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    String title = c.getString(c.getColumnIndex(COL2_5));
                    categories.add(title);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return categories;

    }

    /**
     * Returns the Date text of the Daily_Report row whose ID equals selection, or "xx" when no row
     * matches. It scans all rows in Java instead of filtering in SQL.
     */
    public String tarih(int selection) {
        String categories = "xx";
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT * FROM " + TABLE3;

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, null);


            if (c.getCount() > 0) {
                for (int i = 0; i < c.getCount(); i++) {

                    c.moveToPosition(i);
                    int second = c.getInt(c.getColumnIndex(COL3_1));


                    // The first matching ID wins and ends the scan.
                    if (selection == second) {

                        categories = c.getString(c.getColumnIndex(COL3_2));
                        break;
                    }

                }

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return categories;
    }

    /**
     * Returns the Unit of the Spec row whose ID equals selection, or "xx" when no row matches. It
     * scans row by row like tarih.
     */
    public String getBirimById(int selection) {

        String categories = "xx";
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT * FROM " + TABLE2;

        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, null);


            if (c.getCount() > 0) {
                for (int i = 0; i < c.getCount(); i++) {

                    c.moveToPosition(i);
                    int second = c.getInt(c.getColumnIndex(COL2_1));


                    if (selection == second) {

                        categories = c.getString(c.getColumnIndex(COL2_5));
                        break;
                    }

                }

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return categories;
    }

    /**
     * Returns the ID_Spec of the first Spec row as text. On an empty table, reading position 0
     * throws; the exception is caught and an empty string is returned.
     */
    public String getFirstSpecId() {
        String categories = new String();
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT * FROM " + TABLE2;
        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, null);
            c.moveToPosition(0);
            categories = c.getString(c.getColumnIndex(COL2_1));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return categories;
    }


    /**
     * Returns Systems rows ordered by selection, an ORDER BY clause. They are numbered 1, 2, 3 in
     * that order instead of using the stored Serial_No, so a descending sort still starts at 1.
     */
    public ArrayList<Sistem> getSystems1(String selection) {
        ArrayList<Sistem> systems = new ArrayList<>();
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

// 3. go over each row, build a Sistem and add it to list
        String table = TABLE1;
        String[] columns = {COL1_1, COL1_2, COL1_3};
        String orderBy = selection;

        Cursor c = db.query(table, columns, null
                , null
                , null
                , null
                , orderBy);

        if (c.moveToFirst()) {
            // slNo starts at 0 and is incremented before use, so the first row gets 1.
            int slNo = 0;
            do {
                int id = c.getInt(0);
                String name = c.getString(1);
                int serino = c.getInt(2);
                slNo = slNo + 1;
                Sistem sistem = new Sistem(id, name, slNo);
                systems.add(sistem);
            } while (c.moveToNext());
        }
        c.close();
        return systems;
    }

    /**
     * Works like getSystems1 for Notes: rows are sorted by selection, and each serial number is
     * replaced by the row's 1-based position in that sort.
     */
    public ArrayList<Notes> getNotes1(String selection) {
        ArrayList<Notes> systems = new ArrayList<>();
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

// 3. go over each row, build a Notes entry and add it to list
        String table = TABLE4;
        String[] columns = {COL4_1, COL4_2, COL4_3};
        String orderBy = selection;

        Cursor c = db.query(table, columns, null
                , null
                , null
                , null
                , orderBy);

        if (c.moveToFirst()) {
            int slNo = 0;
            do {
                int id = c.getInt(0);
                String name = c.getString(1);
                int serino = c.getInt(2);
                slNo = slNo + 1;
                Notes sistem = new Notes(id, name, slNo);
                systems.add(sistem);
            } while (c.moveToNext());
        }
        c.close();
        return systems;
    }


    /**
     * Returns Spec rows sorted by selection. Each serial number is set to the row's 1-based
     * position in that sort rather than the stored Serial_No.
     */
    public ArrayList<ListList> getList2(String selection) {
        boolean desc = false;
        if (selection.equals("System DESC")) {
            desc = true;
        }
        ArrayList<ListList> lists = new ArrayList<ListList>();
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

// 3. go over each row, build a ListList and add it to list
        String table = TABLE2;
        String[] columns = {COL2_1, COL2_2, COL2_3, COL2_4, COL2_5, COL2_6, COL2_7, COL2_8};
        String orderBy = selection;

        Cursor c = db.query(table, columns, null
                , null
                , null
                , null
                , orderBy);

        if (c.moveToFirst()) {
            int i = 0;
            do {
                i = i + 1;
                int id = c.getInt(0);
                String sistem = c.getString(1);
                String malzeme = c.getString(2);
                int toplammetraj = c.getInt(3);
                String birim = c.getString(4);
                int gerceklesenmetraj = c.getInt(5);
                int kalanmetraj = c.getInt(6);
                int serino = i;

                ListList listList = new ListList(id, sistem, malzeme, toplammetraj, birim, gerceklesenmetraj, kalanmetraj, serino);
                lists.add(listList);
            } while (c.moveToNext());
        }
        c.close();
        return lists;
    }


    /**
     * Returns Daily_Report rows sorted by selection and numbered 1..n in sorted order. Sorting by
     * "Date" puts the smallest Date text first and numbers it 1.
     */
    public ArrayList<ListDaily> getList3(String selection) {
        boolean desc = false;
        if (selection.equals("System DESC")) {
            desc = true;
        }
        ArrayList<ListDaily> dailyList = new ArrayList<ListDaily>();
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

// 3. go over each row, build a ListDaily and add it to list
        String table = TABLE3;
        String[] columns = {COL3_1, COL3_2, COL3_3, COL3_4, COL3_5, COL3_6, COL3_7, COL3_8, COL3_9, COL3_10, COL3_11, COL3_12, COL3_13};
        String orderBy = selection;

        Cursor c = db.query(table, columns, null
                , null
                , null
                , null
                , orderBy);

        if (c.moveToFirst()) {
            int secim = 0;
            do {
                secim = secim + 1;
                int id = c.getInt(0);
                String tarih = c.getString(1);
                String sistem = c.getString(2);
                String ekipIsmi = c.getString(3);
                String malzeme = c.getString(4);
                String yapilanIs = c.getString(5);
                int adamSaat = c.getInt(6);
                int metraj = c.getInt(7);
                String birim = c.getString(8);
                String blok = c.getString(9);
                String kat = c.getString(10);
                String Aciklama = c.getString(11);
                int serin0 = secim;

                ListDaily dailyList1 = new ListDaily(id, tarih, sistem, ekipIsmi, malzeme, yapilanIs, adamSaat, metraj, birim, blok, kat, Aciklama, serin0);
                dailyList.add(dailyList1);

            } while (c.moveToNext());
        }
        c.close();
        return dailyList;
    }


    /**
     * Counts Spec rows with queryNumEntries and then closes the database. The overload that takes
     * a table name counts any table and leaves the database open.
     */
    public long getProfilesCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        long count = DatabaseUtils.queryNumEntries(db, TABLE2);
        db.close();
        return count;
    }

    /**
     * Inserts one daily entry and returns the new row ID, or -1 if the insert fails. Spec is not
     * touched; its realized and remaining totals change only when gerceklesenMetraj runs.
     */
    public long addDaily(ListDaily listDaily) {
        // Gets the data repository in write mode
        int sn = getProfilesCount(TABLE3) + 1;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COL3_2, listDaily.getTarih());
        values.put(COL3_3, listDaily.getSistem());
        values.put(COL3_4, listDaily.getEkipIsmi());
        values.put(COL3_5, listDaily.getMalzeme());
        values.put(COL3_6, listDaily.getYapilanIs());
        values.put(COL3_7, listDaily.getAdamSaat());
        values.put(COL3_8, listDaily.getMetraj());
        values.put(COL3_9, listDaily.getBirim());
        values.put(COL3_10, listDaily.getBlok());
        values.put(COL3_11, listDaily.getKat());
        values.put(COL3_12, listDaily.getAciklama());
        values.put(COL3_13, sn);
        long newRowIdSystem = db.insert(TABLE3, null, values);
        return newRowIdSystem;
    }

    /**
     * Returns every daily entry in storage order, with serial numbers 1..n given by position.
     */
    public ArrayList<ListDaily> getList3() {
        ArrayList<ListDaily> dailyList = new ArrayList<ListDaily>();
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * from " + TABLE3;
        Cursor c = db.rawQuery(query, null);
        if (c.moveToFirst()) {
            int secim = 0;
            do {
                int id = c.getInt(0);
                String tarih = c.getString(1);
                String sistem = c.getString(2);
                String ekipIsmi = c.getString(3);
                String malzeme = c.getString(4);
                String yapilanIs = c.getString(5);
                int adamSaat = c.getInt(6);
                int metraj = c.getInt(7);
                String birim = c.getString(8);
                String blok = c.getString(9);
                String kat = c.getString(10);
                String Aciklama = c.getString(11);
                secim = secim + 1;
                int serino = secim;


                ListDaily dailyList1 = new ListDaily(id, tarih, sistem, ekipIsmi, malzeme, yapilanIs, adamSaat, metraj, birim, blok, kat, Aciklama, serino);
                dailyList.add(dailyList1);


            } while (c.moveToNext());
        }

        return dailyList;

    }

    /**
     * Overwrites every non-ID column of the Daily_Report row identified by getId_Gunluk_Rapor,
     * including Serial_No from the object. Returns the number of rows changed.
     */
    public long updateDaily(ListDaily listDaily) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COL3_2, listDaily.getTarih());
        values.put(COL3_3, listDaily.getSistem());
        values.put(COL3_4, listDaily.getEkipIsmi());
        values.put(COL3_5, listDaily.getMalzeme());
        values.put(COL3_6, listDaily.getYapilanIs());
        values.put(COL3_7, listDaily.getAdamSaat());
        values.put(COL3_8, listDaily.getMetraj());
        values.put(COL3_9, listDaily.getBirim());
        values.put(COL3_10, listDaily.getBlok());
        values.put(COL3_11, listDaily.getKat());
        values.put(COL3_12, listDaily.getAciklama());
        values.put(COL3_13, listDaily.getSeriNo());
        long a = database.update(TABLE3, //table
                values, // column/value
                COL3_1 + "=?", // selections
                new String[]{String.valueOf(listDaily.getId_Gunluk_Rapor())});
//selection argument

        return a;
    }

    public int getGerceklesenMetraj(String sistem, String malzeme, int metraj) {
        ArrayList<Integer> categories = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT " + COL2_1 + " FROM " + TABLE2 + " where " + COL2_2 + " = ?" + "AND" + COL2_3 + " =?";
        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                int sonuc8 = c.getInt(0);
                categories.add(sonuc8);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        int sonuc9 = 5;
        return sonuc9;
    }

    /**
     * Returns the sum of Total_Quantity_Realized over the Spec rows whose System and Material
     * equal the arguments exactly.
     */
    public int getGerceklesenMetraj2(String sistem, String malzeme, int metraj) {
        int sonuc = 3;
        SQLiteDatabase db = this.getReadableDatabase();
        String finalSql = "SELECT SUM(" + COL2_6 + ") FROM " + TABLE2 + " where " + COL2_2 + " = ?" + " AND " + COL2_3 + " = ?";
        db.beginTransaction();
        try {
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                sonuc = c.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return sonuc;
    }

    /**
     * Sets Total_Quantity_Realized on every Spec row whose System and Material match exactly. The
     * update runs in a transaction that endTransaction commits, and the method returns the number
     * of rows updated.
     */
    public int setGerceklesenMetraj2(String sistem, String malzeme, int gerceklesenMetraj) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(COL2_6, gerceklesenMetraj);
        ContentValues cv = new ContentValues();
        int y = database.update(TABLE2, values, "System = ? AND Material = ?", new String[]{sistem, malzeme});
        database.setTransactionSuccessful();
        database.endTransaction();

        return y;
    }

    /**
     * Recomputes the realized and remaining totals for one system and material from Daily_Report
     * and stores them in Spec. Each work type is summed under three labels, written in Turkish,
     * English and Russian. Realized is assembly plus assembly-with-connection minus disassembly,
     * and remaining is the planned Total_Quantity minus realized. With 40, 10 and 5 logged,
     * realized is 45; with 100 planned, remaining is 55. Returns the realized value.
     */
    public int gerceklesenMetraj(String sistem, String malzeme, int metraj) {

        int sonuc = 0;
        int sonuçMontaj = 0;
        int montajiki = 0;
        int montajuc = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            // System and Material are bound as parameters, while the work-type label is a literal
            // compared exactly. That includes the trailing space written into the Turkish
            // literals, so the stored Type_of_Work must match character for character.
            String finalSql = "SELECT SUM(" + COL3_8 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_5 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Montaj " + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                sonuc = c.getInt(0);
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String finalSql = "SELECT SUM(" + COL3_8 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_5 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Montage" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                montajiki = c.getInt(0);
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String finalSql = "SELECT SUM(" + COL3_8 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_5 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Монтаж" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                montajuc = c.getInt(0);
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Plain assembly total across its three labels.
        sonuçMontaj = montajiki + montajuc + sonuc;

        int sonuçMontaj1 = 0;
        int montaj1iki = 0;
        int montaj2uc = 0;
        try {
            String finalSql = "SELECT SUM(" + COL3_8 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_5 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Montaj ve Bağlantı " + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                sonuçMontaj1 = c.getInt(0);
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            String finalSql = "SELECT SUM(" + COL3_8 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_5 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Montage and Connection" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                montaj1iki = c.getInt(0);
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String finalSql = "SELECT SUM(" + COL3_8 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_5 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Монтаж и Подключение" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                montaj2uc = c.getInt(0);
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assembly-with-connection total across its three labels.
        int montajUç = sonuçMontaj1 + montaj1iki + montaj2uc;

        //demontaj
        int sonucDemontaj = 0;
        int demontajiki = 0;
        int demontajuc = 0;

        try {
            String finalSql = "SELECT SUM(" + COL3_8 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_5 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Demontaj " + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                sonucDemontaj = c.getInt(0);
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String finalSql = "SELECT SUM(" + COL3_8 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_5 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Demontage" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                demontajiki = c.getInt(0);
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String finalSql = "SELECT SUM(" + COL3_8 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_5 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Демонтаж" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                demontajuc = c.getInt(0);
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int sonuçDemmontaj;
        // Disassembly total across its three labels, which is subtracted below.
        sonuçDemmontaj = demontajiki + demontajuc + sonucDemontaj;

        // realized = assembly + assembly with connection - disassembly
        int gerceklesenMontaj = sonuçMontaj + montajUç - sonuçDemmontaj;

        // Planned total for the same pair. Remaining is this value minus realized, so it goes
        // negative when more is logged than planned.
        int sonuç99 = 0;
        try {
            String finalSql = "SELECT SUM(" + COL2_4 + ") FROM " + TABLE2 + " where " + COL2_2 + " = ?" + " AND " + COL2_3 + " = ?";
            Cursor c = db.rawQuery(finalSql, new String[]{sistem, malzeme});
            if (c.moveToFirst()) {
                sonuç99 = c.getInt(0);
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Integer> categories = new ArrayList<>();
        // SQLiteOpenHelper returns the same open connection as above. The updates below therefore
        // run inside the transaction begun at the start of this method, and endTransaction closes
        // it.
        SQLiteDatabase db2 = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COL2_6, gerceklesenMontaj);

        // Both updates match System and Material exactly, so Spec rows whose text differs only in
        // case keep their old totals.
        db2.update(TABLE2, values, "System=? AND Material=?", new String[]{sistem, malzeme});
        ContentValues values2 = new ContentValues();
        values2.put(COL2_7, sonuç99 - gerceklesenMontaj);
        db2.update(TABLE2, values2, "System=? AND Material=?", new String[]{sistem, malzeme});

        db2.endTransaction();
        db2.close();

        return gerceklesenMontaj;

    }

    /**
     * Sums the Man_Hour of one system's daily entries for six work types, each under three labels.
     * Returns seven values in this order: assembly, assembly with connection, connection only,
     * disassembly, disassembly plus assembly, other, and the total of all six. Entries with any
     * other Type_of_Work are counted nowhere, not even in the total.
     */
    public ArrayList<Integer> AdamSaatler(String selection) {
        SQLiteDatabase db = this.getReadableDatabase();
        // One transaction covers all eighteen queries; only the last try has the finally that ends
        // it and closes the database.
        db.beginTransaction();
        int montajAdamSaat = 0;
        int montajAdamSaatOne = 0;
        int montajAdamSaatTwo = 0;
        int demontajAdamSaat = 0;
        int demontajAdamSaatOne = 0;
        int demontajAdamSaatTwo = 0;
        int demontajBagAdamSaat = 0;
        int demontajBagAdamSaatOne = 0;
        int demontajBagAdamSaatTwo = 0;
        int digerAdamSaat = 0;
        int digerAdamSaatOne = 0;
        int digerAdamSaatTwo = 0;
        try {

            // Each query sums Man_Hour for the bound system and one literal label. The three label
            // sums of a category are added together after the queries.
            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Montaj " + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});
            if (c.moveToFirst()) {
                montajAdamSaat = c.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Montage" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});
            if (c.moveToFirst()) {
                montajAdamSaatOne = c.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Монтаж" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});
            if (c.moveToFirst()) {
                montajAdamSaatTwo = c.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int montajVeBaglanti = 0;
        try {

            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Montaj ve Bağlantı " + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});
            if (c.moveToFirst()) {
                montajVeBaglanti = c.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        int montajBagAdamSaat = 0;
        try {

            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Montage and Connection" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});
            if (c.moveToFirst()) {
                montajBagAdamSaat = c.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int montajBagAdamSaatBir = 0;
        try {

            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Монтаж и Подключение" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});
            if (c.moveToFirst()) {
                montajBagAdamSaatBir = c.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int Baglanti = 0;
        try {

            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Sadece Baglantı " + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});
            if (c.moveToFirst()) {
                Baglanti = c.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        int BaglantiTwo = 0;
        try {

            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Only Connection" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});
            if (c.moveToFirst()) {
                BaglantiTwo = c.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        int BaglantiThree = 0;
        try {

            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Только Подключение" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});
            if (c.moveToFirst()) {
                BaglantiThree = c.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Demontaj
            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Demontaj " + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.moveToFirst()) {
                demontajAdamSaat = c.getInt(0);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Demontage" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.moveToFirst()) {
                demontajAdamSaatOne = c.getInt(0);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Демонтаж" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.moveToFirst()) {
                demontajAdamSaatTwo = c.getInt(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Disassembly plus assembly is a separate category and is added to neither the
            // assembly nor the disassembly totals.
            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Demontaj+Montaj " + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.moveToFirst()) {
                demontajBagAdamSaat = c.getInt(0);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Demontage+Montage" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.moveToFirst()) {
                demontajBagAdamSaatOne = c.getInt(0);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Демонтаж+Монтаж" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.moveToFirst()) {
                demontajBagAdamSaatTwo = c.getInt(0);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Diger " + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.moveToFirst()) {
                digerAdamSaat = c.getInt(0);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Other" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.moveToFirst()) {
                digerAdamSaatOne = c.getInt(0);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String finalSql = "SELECT SUM(" + COL3_7 + ") FROM " + TABLE3 + " where " + COL3_3 + " = ?" + " AND " + COL3_6 + " =" + "'" + "Другие" + "'";
            Cursor c = db.rawQuery(finalSql, new String[]{selection});

            if (c.moveToFirst()) {
                digerAdamSaatTwo = c.getInt(0);

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // This finally belongs to the last try only, so it runs once, after all the queries.
            db.endTransaction();
            db.close();
        }

        // Each category adds its three label sums. With 8 assembly, 4 assembly with connection, 0
        // connection only, 2 disassembly, 0 disassembly plus assembly and 1 other, the last
        // element is 15.
        final int montajFinal = montajAdamSaatOne + montajAdamSaat + montajAdamSaatTwo;
        final int montajBagFinal = montajBagAdamSaat + montajBagAdamSaatBir + montajVeBaglanti;
        final int baglantiFinal = Baglanti + BaglantiTwo + BaglantiThree;
        final int demontajFinal = demontajAdamSaat + demontajAdamSaatOne + demontajAdamSaatTwo;
        final int demontajBagFinal = demontajBagAdamSaat + demontajBagAdamSaatOne + demontajBagAdamSaatTwo;
        final int digerFinal = digerAdamSaat + digerAdamSaatOne + digerAdamSaatTwo;
        final int toplamAdamSaat = demontajFinal + demontajBagFinal + digerFinal + montajFinal + montajBagFinal + baglantiFinal;
        ArrayList<Integer> list = new ArrayList<>();
        list.add(montajFinal);
        list.add(montajBagFinal);
        list.add(baglantiFinal);
        list.add(demontajFinal);
        list.add(demontajBagFinal);
        list.add(digerFinal);
        list.add(toplamAdamSaat);

        return list;
    }


    /**
     * Inserts a note with the serial number supplied by the Notes object, without computing a
     * count, and returns the new row ID or -1.
     */
    public long addNote(Notes notes) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();


        //create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(COL4_2, notes.getNotes());
        values.put(COL4_3, notes.getSeri_no());

        //insert the row
        long newRowIdNotes = db.insert(TABLE4, null, values);


        return newRowIdNotes;

    }

    /**
     * Returns every note in storage order with its stored serial number, reading columns by index
     * 0..2.
     */
    public List<Notes> getNotes() {
        List<Notes> systems = new ArrayList<Notes>();
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

// 2. build query
        String query = "SELECT * from " + TABLE4;
        Cursor c = db.rawQuery(query, null);

// 3. go over each row, build a Notes entry and add it to list
        if (c.moveToFirst()) {
            do {

                int id = c.getInt(0);
                String name = c.getString(1);
                int serino = c.getInt(2);

                Notes sistem = new Notes(id, name, serino);
                systems.add(sistem);
            } while (c.moveToNext());
        }
        return systems;
    }


    /**
     * Deletes one note by ID and returns the number of rows removed.
     */
    public int deleteNotes(int id) {

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

// 2. delete
        int i = db.delete(TABLE4, //table name
                COL4_1 + "=?",  // selections
                new String[]{String.valueOf(id)});

        //selections args

        return i;
    }


    /**
     * Writes the Notes table as CSV to csvname1.csv in the app's internal files directory. The
     * file has a header row of column names, then the ID, text and serial of each note. Errors are
     * logged, and the toast with the directory path appears even when writing failed.
     */
    public void exportDB() {
        File exportDir = new File(context.getFilesDir().getAbsolutePath(), "");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }

        File file = new File(exportDir, "csvname1.csv");


        try {
            // createNewFile does nothing if the file already exists, and FileWriter then truncates
            // it, so each export replaces the previous one.
            file.createNewFile();
            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor curCSV = db.rawQuery("SELECT * FROM " + TABLE4, null);
            csvWrite.writeNext(curCSV.getColumnNames());
            while (curCSV.moveToNext()) {
                //Which column you want to exprort
                String arrStr[] = {String.valueOf(curCSV.getInt(0)), curCSV.getString(1), String.valueOf(curCSV.getInt(2))};
                csvWrite.writeNext(arrStr);
            }
            csvWrite.close();
            curCSV.close();
        } catch (Exception sqlEx) {
            // Any failure in file creation, query or write is logged under the tag "MainActivity"
            // and is not rethrown.
            Log.e("MainActivity", sqlEx.getMessage(), sqlEx);
        }
        Toast.makeText(context, exportDir.getAbsolutePath() , Toast.LENGTH_LONG).show();
    }


    /**
     * Writes a fixed sample CSV to the private file data.csv, then offers it to other apps through
     * the system chooser. After the header, the rows are 0,0 1,1 2,4 3,9 4,16, the second column
     * being i squared.
     */
    public void export() {
        StringBuilder data = new StringBuilder();
        data.append("Time, Distance");
        for (int i = 0; i < 5; i++) {
            data.append("\n" + String.valueOf(i) + "," + String.valueOf(i * i));
        }

        try {
            //saving the file into device
            FileOutputStream out = context.openFileOutput("data.csv", Context.MODE_PRIVATE);
            out.write((data.toString()).getBytes());
            out.close();
            context.getApplicationContext();
            //exporting
            File filelocation = new File(context.getFilesDir(), "data.csv");
            // A FileProvider content URI together with FLAG_GRANT_READ_URI_PERMISSION lets the
            // receiving app read a file in private storage. The authority string has to match a
            // provider declared in the app manifest.
            Uri path = FileProvider.getUriForFile(context, "com.mivora.gunlukrapor.fileprovider", filelocation);
            Intent fileIntent = new Intent(Intent.ACTION_SEND);
            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the application
            // context rather than an Activity.
            fileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fileIntent.setType("text/csv");
            fileIntent.putExtra(Intent.EXTRA_SUBJECT, "Data");
            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileIntent.putExtra(Intent.EXTRA_STREAM, path);
            fileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(fileIntent, "Send mail"));
            fileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareFile(File mFile) {
        Intent intent;
        Context context = this.context;
        intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setType(URLConnection.guessContentTypeFromName(mFile.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + mFile.getAbsolutePath()));
        Intent shareIntentchooser = Intent.createChooser(intent, "Share File");
        shareIntentchooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shareIntentchooser);


    }

    /**
     * Exports the whole Daily_Report table to Daily_Report.xls with the SQLiteToExcel library.
     * Before the export, it creates a Backup directory on shared external storage if that
     * directory is missing.
     */
    public void exportDB2() {
        String exportDir = Environment.getExternalStorageDirectory().getPath() + "/Backup/";
        File file = new File(exportDir);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories.
            file.mkdirs();
        }


        // SQLiteToExcel opens the database by the same file name this helper uses.
        SQLiteToExcel sqliteToExcel = new SQLiteToExcel(context, DATABASE_NAME);
        // The listener shows a toast with the written path on success and a fixed short message on
        // error; onStart does nothing.
        sqliteToExcel.exportSingleTable("Daily_Report", "Daily_Report.xls", new SQLiteToExcel.ExportListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String filePath) {

                Toast.makeText(context, filePath, Toast.LENGTH_LONG).show();

            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(context, "hata", Toast.LENGTH_LONG).show();
            }
        });
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            //has read and write access


        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            //has read access


        }

    }


    /**
     * Counts rows by reading them all with SELECT * and taking the cursor size. The table name is
     * joined into the SQL text unchanged, so it should be a table constant such as TABLE1. The
     * result plus one becomes the serial number in addSystem, addList and addDaily.
     */
    public int getProfilesCount(String TABLE) {
        String countQuery = "SELECT  * FROM " + TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

// return count
        return count;
    }

    /**
     * Deletes every row of the named table but keeps the table. AUTOINCREMENT IDs continue from
     * their previous maximum, while count-based serial numbers start again at 1.
     */
    public void clearDatabase(String TABLE) {
        String clearDBQuery = "DELETE FROM " + TABLE;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(clearDBQuery);
    }


}
