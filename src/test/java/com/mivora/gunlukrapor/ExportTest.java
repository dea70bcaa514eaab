/*
 * Exports each of the four lists from its tab, then checks the written workbook and the share that
 * follows. One loop walks the tabs in step with the expected sheet name, file name and last row
 * index. The export runs off the main thread, so the share is awaited by idling and polling rather
 * than read at once.
 */
package com.mivora.gunlukrapor;

import static com.mivora.gunlukrapor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    @Test
    public void eachListExportsItsTableAndSharesItAsAContentUri() throws Exception {
        DBHelper db = new DBHelper(app());
        db.addSystem(new Sistem("Pump", 1));
        db.addSystem(new Sistem("Fan", 1));
        db.addList(new ListList("Pump", "Pipe", 50, "Piece", 0, 50));
        db.addDaily(new ListDaily("2/1/2026", "Pump", "Team", "Pipe", "Montage", 8, 5, "Piece", "A", "1", "", 1));
        db.addNote(new Notes("crane", 1));

        int[] tabs = {R.id.navFirst, R.id.navSecond, R.id.navThird, R.id.navFourth};
        String[] tables = {"Daily_Report", "Spec", "Systems", "Notes"};
        String[] files = {"DailyReport.xls", "Specification.xls", "Systems.xls", "MyNotes.xls"};
        // getLastRowNum is zero-based, so 1 means two rows and 2 means three, one more than the
        // seeded records of each table.
        int[] rows = {1, 1, 2, 1};
        for (int i = 0; i < tabs.length; i++) {
            Fragment list = tab(tabs[i]);
            list.getView().findViewById(R.id.yolla).performClick();
            // The share must not start before the file is written, so nothing has started right
            // after the click.
            assertNull(files[i] + " shared before it was written", shadowOf(list.getActivity()).getNextStartedActivity());
            Intent chooser = sharedOnceWritten(list);

            File file = new File(app().getFilesDir(), "Backup/" + files[i]);
            try (InputStream in = new FileInputStream(file); HSSFWorkbook book = new HSSFWorkbook(in)) {
                Sheet sheet = book.getSheet(tables[i]);
                assertNotNull(files[i], sheet);
                assertEquals(files[i], rows[i], sheet.getLastRowNum());
            }

            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the send intent, whose stream is a content URI under the app's
            // FileProvider authority rather than a file path.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            assertEquals("com.mivora.gunlukrapor.fileprovider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith(files[i]));
        }
    }

    /** Lets the main thread run until the export, on its own thread, has offered the file. */
    private static Intent sharedOnceWritten(Fragment list) throws InterruptedException {
        // This allows up to 1000 rounds of 10 ms, about ten seconds; each round idles the main
        // looper so callbacks posted by the export can run.
        for (int wait = 0; wait < 1000; wait++) {
            idle();
            Intent started = shadowOf(list.getActivity()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing shared");
    }
}
