/*
 * Drives the daily report screens through Screens as a user would, on a database seeded with the
 * system Pump and its material Pipe with a total of 50. The tests check the add form's refusals,
 * the realized and remaining totals that DBHelper recomputes, sorting and deleting in the First
 * tab, the read-only dialog and its editor, and DailyReportGoster.
 */
package com.mivora.gunlukrapor;

import static com.mivora.gunlukrapor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {

    /**
     * Header views of the First tab; the sort test taps each one twice and expects descending,
     * then ascending.
     */
    private static final int[] HEADERS = {R.id.textViewNo, R.id.textViewDate2, R.id.textViewSys2, R.id.ekipDaily,
            R.id.textViewMaterial, R.id.textViewMount2, R.id.adsaDaily, R.id.textViewMetraj2, R.id.birimDaily,
            R.id.blokDaily, R.id.katDaily, R.id.aciklamaDaily};

    private DBHelper db;

    @Before
    public void setUp() {
        db = new DBHelper(app());
        db.addSystem(new Sistem("Pump", 1));
        db.addList(new ListList("Pump", "Pipe", 50, "Piece", 0, 50));
        // These static sort fields outlive a test, so leftover values would change the row order
        // and the toasts.
        First.sort = "ID_Daily_Report DESC";
        First.sortFlag = 0;
        DailyReportGoster.sortFlag = 0;
    }

    /**
     * Idling lets the spinner's posted selection callback run before the caller checks anything.
     */
    private static void select(AddDailyReport form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        idle();
    }

    private static String error(AddDailyReport form, int id) {
        CharSequence error = ((EditText) form.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Only the work type and the quantity vary between calls, the two inputs of the realized
     * total.
     */
    private void report(String type, int quantity) {
        db.addDaily(new ListDaily("2/1/2026", "Pump", "Team", "Pipe", type, 8, quantity, "Piece", "A", "1", "", 1));
    }

    @Test
    public void savedReportRecomputesTheRealizedQuantity() {
        AddDailyReport form = open(AddDailyReport.class);
        // Position 2 is Pump here; choosing it fills the unit from its material's spec row.
        select(form, R.id.spinnerSys, 2);
        assertEquals("Piece", ((EditText) form.findViewById(R.id.edBirim1)).getText().toString());
        select(form, R.id.spYapilan_is, 0);
        type(form, R.id.edEkip_ismi, "Team A");
        type(form, R.id.edAdam_saat, "8");
        type(form, R.id.edMetraj, "10");
        tap(form, R.id.btKaydet);

        // Saving 10 makes realized 10 and remaining 50 - 10 = 40, and the toast reports the 10.
        assertEquals(text(R.string.gerceklesen_toplam_metraj_kayit) + "10", toast());
        ListDaily saved = db.getList3("ID_Daily_Report ASC").get(0);
        assertEquals("Pipe", saved.getMalzeme());
        assertEquals(text(R.string.Rmontaj), saved.getYapilanIs());
        ListList spec = db.getList2("ID_Spec ASC").get(0);
        assertEquals(10, spec.getGerceklesenToplamMetraj());
        assertEquals(40, spec.getKalanToplammetraj());

        tap(form, R.id.btGoster);
        assertEquals(1, ((ListView) follow(form, DailyReportGoster.class).findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void incompleteReportsAreRefused() {
        AddDailyReport form = open(AddDailyReport.class);
        tap(form, R.id.edDate);
        // The picker's month is zero-based; the field writes it one higher, with the day first.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 0, 2);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2/1/2026", ((EditText) form.findViewById(R.id.edDate)).getText().toString());

        // Fields are checked in the order date, system, man-hours, quantity; each refusal marks
        // the first failing field and saves nothing.
        type(form, R.id.edDate, "");
        tap(form, R.id.btKaydet);
        assertEquals(text(R.string.RtarihIkaz), error(form, R.id.edDate));

        type(form, R.id.edDate, "2/1/2026");
        tap(form, R.id.btKaydet);
        assertEquals(text(R.string.RsistemSecinizIkaz), error(form, R.id.edSystemInfo));

        select(form, R.id.spinnerSys, 2);
        tap(form, R.id.btKaydet);
        assertEquals(text(R.string.RadamSaatIkaz), error(form, R.id.edAdam_saat));
        // Eleven nines exceed the int range, so they are refused the same way an empty value is.
        type(form, R.id.edAdam_saat, "99999999999");
        tap(form, R.id.btKaydet);
        assertEquals(text(R.string.RadamSaatIkaz), error(form, R.id.edAdam_saat));

        type(form, R.id.edAdam_saat, "8");
        tap(form, R.id.btKaydet);
        assertEquals(text(R.string.RmetrajIkaz), error(form, R.id.edMetraj));
        type(form, R.id.edMetraj, "1.5");
        tap(form, R.id.btKaydet);
        assertEquals(text(R.string.RmetrajIkaz), error(form, R.id.edMetraj));
        assertEquals(0, db.getList3().size());
    }

    @Test
    public void systemChoicesLeadToTheAddScreens() {
        AddDailyReport form = open(AddDailyReport.class);
        // Position 1 finishes the form and opens AddSystemActivity.
        select(form, R.id.spinnerSys, 1);
        assertTrue(form.isFinishing());
        follow(form, AddSystemActivity.class);

        db.addSystem(new Sistem("Fan", 1));
        form = open(AddDailyReport.class);
        // Once a second system is stored, position 3 leads to AddListActivity instead.
        select(form, R.id.spinnerSys, 3);
        assertTrue(form.isFinishing());
        follow(form, AddListActivity.class);
    }

    @Test
    public void realizedIsAssemblyPlusConnectionMinusDisassemblyOverEverySpelling() {
        // Worked example: the assembly spellings add 10 + 4 + 5 + 2 = 21 and the disassembly ones
        // take off 3 + 1 = 4, so realized is 17 and remaining is 33. The other type and the Fan
        // report count for nothing. Trailing spaces are part of the spellings.
        report("Montaj ", 10);
        report("Montage", 4);
        report("Монтаж и Подключение", 5);
        report("Montaj ve Bağlantı ", 2);
        report("Demontaj ", 3);
        report("Демонтаж", 1);
        report("Only Connection", 7);
        db.addDaily(new ListDaily("2/1/2026", "Fan", "Team", "Pipe", "Montage", 8, 100, "Piece", "A", "1", "", 1));

        // gerceklesenMetraj returns the sum and also stores it in the spec row, which is read back
        // next.
        assertEquals(17, db.gerceklesenMetraj("Pump", "Pipe", 0));
        ListList spec = db.getList2("ID_Spec ASC").get(0);
        assertEquals(17, spec.getGerceklesenToplamMetraj());
        assertEquals(33, spec.getKalanToplammetraj());
    }

    @Test
    public void firstSortsByEveryHeaderWithOneSharedToggle() throws Exception {
        report("Montage", 5);
        report("Demontage", 9);
        First first = (First) tab(R.id.navFirst);
        ListView lv = first.getView().findViewById(R.id.listView);
        // One toggle is shared by all headers. Each pair of taps leaves it where it started, so
        // every header starts descending.
        for (int header : HEADERS) {
            View view = first.getView().findViewById(header);
            tap(view);
            String descending = toast();
            assertTrue(First.sort, First.sort.endsWith("DESC"));
            tap(view);
            assertNotEquals(descending, toast());
            assertTrue(First.sort, First.sort.endsWith("ASC"));
        }
        // Sorting by quantity descending puts the 9 first with serial number 1, so serial numbers
        // follow the shown order, not the ids.
        tap(first.getView().findViewById(R.id.textViewMetraj2));
        assertEquals(9, ((ListDaily) lv.getAdapter().getItem(0)).getMetraj());
        assertEquals(1, ((ListDaily) lv.getAdapter().getItem(0)).getSeriNo());
        // That tap flipped the shared toggle, so the date header sorts ascending on its first tap.
        tap(first.getView().findViewById(R.id.textViewDate2));
        assertEquals("Date ASC", First.sort);
    }

    @Test
    public void rowOpensReadOnlyAndItsEditorUpdatesIt() throws Exception {
        report("Montage", 5);
        First first = (First) tab(R.id.navFirst);
        tapRow(first.getView().findViewById(R.id.listView), 0);
        Dialog_daily dialog = follow(first.getActivity(), Dialog_daily.class);
        TextView quantity = dialog.findViewById(R.id.edMetraj2);
        assertEquals("5", quantity.getText().toString());
        // The dialog's fields are read-only; only its button leads to the editor.
        assertFalse(quantity.isFocusable());

        tap(dialog, R.id.btKaydet2);
        UpdateDailyReportActivity update = follow(dialog, UpdateDailyReportActivity.class);
        assertEquals("2/1/2026", ((EditText) update.findViewById(R.id.edDate)).getText().toString());
        assertEquals("Piece", ((EditText) update.findViewById(R.id.edBirim3)).getText().toString());
        type(update, R.id.edMetraj, "1.5");
        tap(update, R.id.btGuncelle);
        assertEquals(text(R.string.RmetrajIkaz), ((EditText) update.findViewById(R.id.edMetraj)).getError().toString());
        type(update, R.id.edMetraj, "12");
        tap(update, R.id.btGuncelle);
        assertEquals(text(R.string.Rkaydedildi), toast());
        assertEquals(12, db.getList3().get(0).getMetraj());
    }

    @Test
    public void firstDeletesAfterConfirmingAndRecomputesRealized() throws Exception {
        report("Montage", 5);
        report("Montage", 7);
        // Storing 5 + 7 = 12 first shows that deleting a report lowers the stored value.
        db.gerceklesenMetraj("Pump", "Pipe", 0);
        First first = (First) tab(R.id.navFirst);
        // With newest first, row 0 is the 7; after confirming, only the 5 remains.
        longPress(first.getView().findViewById(R.id.listView), 0);
        confirm();
        assertEquals(text(R.string.Rsilindi), toast());
        assertEquals(1, db.getList3().size());
        assertEquals(5, db.getList2("ID_Spec ASC").get(0).getGerceklesenToplamMetraj());
    }

    @Test
    public void dailyReportGosterListsSortsAndOpensARow() {
        report("Montage", 5);
        DailyReportGoster goster = open(DailyReportGoster.class);
        // Sorting finishes the screen and starts it anew, so the started copy is the one checked.
        tap(goster, R.id.katDaily);
        assertEquals(text(R.string.RkatDescending), toast());
        assertTrue(goster.isFinishing());
        DailyReportGoster again = follow(goster, DailyReportGoster.class);
        tapRow(again.findViewById(R.id.listView), 0);
        assertEquals(Dialog_daily.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyReportGosterOpensTheRowShownAfterAReportIsAdded() {
        report("Montage", 5);
        // Stopping, adding a second report and resuming means the list shown afterwards holds two
        // rows.
        ActivityController<DailyReportGoster> screen = Robolectric.buildActivity(DailyReportGoster.class).setup();
        screen.pause().stop();
        report("Montage", 9);
        screen.restart().start().resume();

        ListView lv = screen.get().findViewById(R.id.listView);
        // The report handed to Dialog_daily must match the adapter's item at that position.
        tapRow(lv, 1);
        ListDaily opened = (ListDaily) shadowOf(screen.get()).getNextStartedActivity().getSerializableExtra("LISTDAILY");
        assertEquals(((ListDaily) lv.getAdapter().getItem(1)).getId_Gunluk_Rapor(), opened.getId_Gunluk_Rapor());
    }
}
