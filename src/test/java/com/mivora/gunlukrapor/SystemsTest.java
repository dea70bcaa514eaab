/*
 * Robolectric tests of the system definitions: adding them in AddSystemActivity, listing them, the
 * Third tab's sorting, deletion and refresh, and Dialog_System's per-work-type man-hour sums with
 * its path to renaming. Rows are seeded and checked through one DBHelper, while the Screens
 * helpers drive the views; results are read from toasts, field errors, adapters and text views.
 */
package com.mivora.gunlukrapor;

import static com.mivora.gunlukrapor.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemsTest {

    private DBHelper db;

    @Before
    public void setUp() {
        db = new DBHelper(app());
        // Third.sort and sortFlag are static, so they would keep what an earlier test in the same
        // class loader set; resetting them makes the first header tap in the sort test go to
        // descending.
        Third.sort = "ID_Systems ASC";
        Third.sortFlag = 0;
    }

    @Test
    public void savedSystemIsListedAndOpensItsManHours() {
        AddSystemActivity add = open(AddSystemActivity.class);
        type(add, R.id.edSystem, "Pump");
        tap(add, R.id.btKaydet);
        assertEquals(text(R.string.Rkaydedildi), toast());

        tap(add, R.id.btGoster);
        // The list screen is reached through the intent that btGoster started, not opened
        // directly.
        ListSystemActivity list = follow(add, ListSystemActivity.class);
        ListView lv = list.findViewById(R.id.LvSistem);
        assertEquals(1, lv.getAdapter().getCount());
        // The adapter item's toString is the bare system name.
        assertEquals("Pump", lv.getAdapter().getItem(0).toString());

        tapRow(lv, 0);
        Dialog_System dialog = follow(list, Dialog_System.class);
        assertEquals("Pump", ((TextView) dialog.findViewById(R.id.tvSistem_dialogSistem)).getText().toString());
    }

    @Test
    public void emptyNameAndTheSameNameInAnotherCaseAreRefused() {
        AddSystemActivity add = open(AddSystemActivity.class);
        tap(add, R.id.btKaydet);
        // An empty name is refused with an error on the field, not with a toast.
        assertEquals(text(R.string.RsistemTanimlaIkaz), ((EditText) add.findViewById(R.id.edSystem)).getError().toString());

        type(add, R.id.edSystem, "Pump");
        tap(add, R.id.btKaydet);
        type(add, R.id.edSystem, "PUMP");
        tap(add, R.id.btKaydet);
        // "PUMP" is refused as a duplicate of "Pump", so the name check ignores case; the toast
        // only ends with the duplicate text, leaving room for a prefix.
        assertTrue(toast().endsWith(text(R.string.RtanimZatenVar)));
        assertEquals(1, db.getSystems().size());

        for (String name : new String[]{"Fan", "Valve", "Tank", "Boiler"}) {
            type(add, R.id.edSystem, name);
            tap(add, R.id.btKaydet);
        }
        assertEquals(text(R.string.Rkaydedildi), toast());
        // Four further distinct names all save, giving five in total, and the last toast is the
        // success message.
        assertEquals(5, db.getSystems().size());
    }

    @Test
    public void thirdSortsBothWaysAndDeletesAfterConfirmingWithPositionSerials() throws Exception {
        db.addSystem(new Sistem("Beta", 1));
        // Lower-case "alpha" tells the orders apart: by raw character codes "Beta" and "Gamma"
        // sort before "alpha", but the asserts expect "alpha" first ascending and "Gamma" first
        // descending, so the sort ignores case.
        db.addSystem(new Sistem("alpha", 1));
        db.addSystem(new Sistem("Gamma", 1));
        Third third = (Third) tab(R.id.navThird);
        ListView lv = third.getView().findViewById(R.id.LvSistem);

        tap(third.getView().findViewById(R.id.textViewSistem));
        assertEquals(text(R.string.RsystemDescending), toast());
        assertEquals("Gamma", ((Sistem) lv.getAdapter().getItem(0)).getSistem());
        tap(third.getView().findViewById(R.id.textViewSistem));
        assertEquals(text(R.string.RsystemAscending), toast());
        assertEquals("alpha", ((Sistem) lv.getAdapter().getItem(0)).getSistem());

        // After the second tap the list is ascending, so row 0 is "alpha"; the long press only
        // deletes once confirm() accepts the dialog.
        longPress(lv, 0);
        confirm();
        assertEquals(text(R.string.Rsilindi), toast());
        assertEquals(2, lv.getAdapter().getCount());
        Sistem first = (Sistem) lv.getAdapter().getItem(0);
        assertEquals("Beta", first.getSistem());
        // Every system was added with serial 1, so the 1 and 2 read back are numbers renewed from
        // list position after the deletion.
        assertEquals(1, first.getSeri_no());
        assertEquals(2, ((Sistem) lv.getAdapter().getItem(1)).getSeri_no());

        db.addSystem(new Sistem("Delta", 1));
        swipe(third.getView().findViewById(R.id.swipe));
        // A row written straight to the database appears only after the swipe refresh, raising the
        // count from 2 to 3.
        assertEquals(3, lv.getAdapter().getCount());
    }

    @Test
    public void manHoursAreSummedPerWorkTypeOverItsThreeSpellingsAndRenameOpens() {
        db.addSystem(new Sistem("Pump", 1));
        // "Montaj " with its trailing space, "Montage" and "Монтаж" should all count as one work
        // type: 4 + 2 + 1 = 7; the other five rows each fill one field, and all eight give
        // 4+2+1+6+5+3+9+8 = 38.
        String[][] rows = {{"Montaj ", "4"}, {"Montage", "2"}, {"Монтаж", "1"}, {"Montage and Connection", "6"},
                {"Только Подключение", "5"}, {"Demontage", "3"}, {"Demontaj+Montaj ", "9"}, {"Другие", "8"}};
        for (String[] row : rows) {
            db.addDaily(new ListDaily("1/1/2026", "Pump", "A", "Pipe", row[0], Integer.parseInt(row[1]), 1, "m", "", "", "", 1));
        }
        // Same work type but another system, so its 100 hours must stay out of every sum for Pump.
        db.addDaily(new ListDaily("1/1/2026", "Fan", "A", "Pipe", "Montage", 100, 1, "m", "", "", "", 1));

        Sistem pump = db.getSystems().get(0);
        Dialog_System dialog = open(Dialog_System.class, new Intent(app(), Dialog_System.class).putExtra("SISTEM", pump));
        int[] ids = {R.id.tvMontajAS, R.id.tvMontajveBaglantiAS, R.id.tvSadeceBaglantiAS, R.id.tvDemontajAS,
                R.id.tvDemontajMontajAS, R.id.tvDigerAS, R.id.tvToplamAS};
        // Sums pair by index with the ids above, the last being the total.
        String[] sums = {"7", "6", "5", "3", "9", "8", "38"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(sums[i], ((TextView) dialog.findViewById(ids[i])).getText().toString());
        }

        tap(dialog, R.id.btKaydet_dialogSistem);
        // The save button closes the dialog and starts UpdateSystemActivity prefilled with the
        // current name.
        assertTrue(dialog.isFinishing());
        UpdateSystemActivity update = follow(dialog, UpdateSystemActivity.class);
        assertEquals("Pump", ((EditText) update.findViewById(R.id.edSystem)).getText().toString());
        type(update, R.id.edSystem, "Pump 2");
        tap(update, R.id.btGuncelle);
        List<Sistem> systems = db.getSystems();
        // The rename updates the one existing row instead of adding a second.
        assertEquals("Pump 2", systems.get(0).getSistem());
    }
}
