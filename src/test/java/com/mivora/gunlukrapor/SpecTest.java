/*
 * Drives the spec screens: AddListActivity's checks, the row figures in the Second tab,
 * Dialog_Spec and UpdateListActivity, the stored realized value, and sorting in Second and
 * SpecGoster. setUp seeds the system Pump and resets Second's static sort, which would otherwise
 * carry over between tests.
 */
package com.mivora.gunlukrapor;

import static com.mivora.gunlukrapor.Screens.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecTest {

    private DBHelper db;

    @Before
    public void setUp() {
        db = new DBHelper(app());
        db.addSystem(new Sistem("Pump", 1));
        Second.sort = "Material DESC";
        Second.sortFlag = 0;
    }

    /**
     * Fills every field and taps save. The spinners take positions, and in the refusal test
     * position 0 counts as nothing chosen.
     */
    private static void pick(AddListActivity add, int system, String material, String total, int unit) {
        ((Spinner) add.findViewById(R.id.edSistem)).setSelection(system);
        type(add, R.id.actv, material);
        type(add, R.id.edToplam_Metraj, total);
        ((Spinner) add.findViewById(R.id.spinnerBirim)).setSelection(unit);
        tap(add, R.id.btKaydet);
    }

    private static String shown(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void savedMaterialIsListedAndItsTotalIsUpdated() throws Exception {
        AddListActivity add = open(AddListActivity.class);
        // Unit position 1 is the unit whose label is R.string.Radet.
        pick(add, 1, "Pipe", "120", 1);
        assertEquals(text(R.string.Rkaydedildi), toast());
        db.addDaily(new ListDaily("1/1/2026", "Pump", "A", "Pipe", "Montage", 1, 30, "Piece", "", "", "", 1));
        // This stores the realized 30 in the spec row before Second reads it.
        db.gerceklesenMetraj("Pump", "Pipe", 0);

        Second second = (Second) tab(R.id.navSecond);
        ListView lv = second.getView().findViewById(R.id.listView);
        // The row is built straight from the adapter, so its views can be read without the list
        // laying it out.
        android.view.View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("1", shown(row.findViewById(R.id.textViewNo)));
        assertEquals("120", shown(row.findViewById(R.id.textViewProgress)));
        assertEquals("30", shown(row.findViewById(R.id.gerceklesen)));
        assertEquals("90", shown(row.findViewById(R.id.textView5)));
        assertEquals(text(R.string.Radet), shown(row.findViewById(R.id.birim)));
        // Worked example: realized 30 of 120 is 25 percent, shown as %25.0 with one decimal and as
        // progress 25; remaining is 120 - 30 = 90.
        assertEquals("%25.0", shown(row.findViewById(R.id.textView8)));
        assertEquals(25, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());

        tapRow(lv, 0);
        Dialog_Spec dialog = follow(second.getActivity(), Dialog_Spec.class);
        assertEquals("%25.0", shown(dialog.findViewById(R.id.textView8)));
        tap(dialog, R.id.btKaydet_dialogSpec);
        UpdateListActivity update = follow(dialog, UpdateListActivity.class);
        // A total past the int range is refused with the total error.
        type(update, R.id.edToplam_Metraj, "99999999999");
        tap(update, R.id.btGuncelle);
        assertEquals(text(R.string.RtoplamMetrajiGirinizIkaz), ((EditText) update.findViewById(R.id.edToplam_Metraj)).getError().toString());
        type(update, R.id.edToplam_Metraj, "150");
        tap(update, R.id.btGuncelle);
        assertEquals(text(R.string.Rguncellendi), toast());
        ListList saved = db.getList2("ID_Spec ASC").get(0);
        assertEquals(150, saved.getToplamMetraj());
        // Raising the total to 150 keeps the realized 30, so remaining becomes 150 - 30 = 120.
        assertEquals(120, saved.getKalanToplammetraj());
    }

    @Test
    public void incompleteOrRepeatedMaterialsAreRefused() {
        AddListActivity add = open(AddListActivity.class);
        EditText material = add.findViewById(R.id.actv);
        EditText total = add.findViewById(R.id.edToplam_Metraj);

        // Checks run in the order material, system, total, unit, and decimals are refused. The
        // system error appears on the material field, and the unit error on the total field.
        pick(add, 1, "", "120", 1);
        assertEquals(text(R.string.RmalzemeGirinizIkaz), material.getError().toString());
        pick(add, 0, "Pipe", "120", 1);
        assertEquals(text(R.string.RsistemSecinizIkaz), material.getError().toString());
        pick(add, 1, "Pipe", "", 1);
        assertEquals(text(R.string.RtoplamMetrajiGirinizIkaz), total.getError().toString());
        pick(add, 1, "Pipe", "1.5", 1);
        assertEquals(text(R.string.RtoplamMetrajiGirinizIkaz), total.getError().toString());
        pick(add, 1, "Pipe", "120", 0);
        assertEquals(text(R.string.RbirimSecinizIkaz), total.getError().toString());
        assertEquals(0, db.getList2("ID_Spec ASC").size());

        pick(add, 1, "Pipe", "120", 1);
        // A material that differs from a stored one under the same system only in letter case
        // counts as a repeat and is not saved.
        pick(add, 1, "PIPE", "80", 2);
        assertEquals(text(R.string.RmalzemeTekrarIkaz), material.getError().toString());
        assertEquals(1, db.getList2("ID_Spec ASC").size());

        for (String other : new String[]{"Cable", "Duct", "Tray"}) {
            db.addList(new ListList("Pump", other, 1, "m", 0, 1));
        }
        // The error is cleared first, so a null error afterwards proves that saving with four
        // materials stored raised no complaint.
        material.setError(null);
        pick(add, 1, "Valve", "80", 1);
        assertNull(material.getError());
    }

    @Test
    public void realizedSetForAPairIsCommitted() {
        db.addList(new ListList("Pump", "Pipe", 50, "Piece", 0, 50));
        // setGerceklesenMetraj2 returns the number of rows changed. Closing the helper and reading
        // through a new one shows that the value was written to the database.
        assertEquals(1, db.setGerceklesenMetraj2("Pump", "Pipe", 7));
        db.close();
        assertEquals(7, new DBHelper(app()).getList2("ID_Spec ASC").get(0).getGerceklesenToplamMetraj());
    }

    @Test
    public void secondSortsByEachHeaderAndDeletesAfterConfirming() throws Exception {
        db.addList(new ListList("Pump", "b", 10, "m", 0, 10));
        db.addList(new ListList("Pump", "a", 30, "m", 0, 30));
        Second second = (Second) tab(R.id.navSecond);
        ListView lv = second.getView().findViewById(R.id.listView);

        // The total header sorts descending first, putting a (30) above b (10). The next header,
        // on the shared toggle, sorts ascending, so a is still first.
        tap(second.getView().findViewById(R.id.edToplam_Metraj));
        assertEquals(text(R.string.RtoplamDescending), toast());
        assertEquals("a", ((ListList) lv.getAdapter().getItem(0)).getMalzeme());
        tap(second.getView().findViewById(R.id.textViewMaterial));
        assertEquals(text(R.string.RmaterialAscending), toast());
        assertEquals("a", ((ListList) lv.getAdapter().getItem(0)).getMalzeme());

        // Deleting row a after the Yes leaves only b in the list.
        longPress(lv, 0);
        confirm();
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("b", ((ListList) lv.getAdapter().getItem(0)).getMalzeme());
    }

    @Test
    public void specGosterSortsByAHeaderAndReopens() {
        db.addList(new ListList("Pump", "b", 10, "m", 0, 10));
        SpecGoster.sortFlag = 0;
        SpecGoster goster = open(SpecGoster.class);
        // Sorting sets SpecGoster.sort, finishes the screen and starts it anew, where the list
        // still shows the one row.
        tap(goster, R.id.textViewSistem);
        assertEquals(text(R.string.RsystemDescending), toast());
        assertEquals("System DESC", SpecGoster.sort);
        assertTrue(goster.isFinishing());
        assertEquals(1, ((ListView) follow(goster, SpecGoster.class).findViewById(R.id.listView)).getAdapter().getCount());
    }
}
