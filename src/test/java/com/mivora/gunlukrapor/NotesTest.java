/*
 * Saves two notes through AddNoteActivity, then sorts and deletes them in the Fourth tab. Fourth's
 * sort fields are static, so setUp resets them to ascending by id before the test.
 */
package com.mivora.gunlukrapor;

import static com.mivora.gunlukrapor.Screens.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Before
    public void setUp() {
        Fourth.sort = "ID_Notes ASC";
        Fourth.sortFlag = 0;
    }

    private static ListView notes(Fourth fourth) {
        return fourth.getView().findViewById(R.id.LvNote);
    }

    private static String note(ListView list, int position) {
        return ((Notes) list.getAdapter().getItem(position)).getNotes();
    }

    @Test
    public void savedNotesAreListedSortedAndDeleted() throws Exception {
        AddNoteActivity add = open(AddNoteActivity.class);
        tap(add, R.id.btKaydet);
        // An empty note is refused with an error on the field.
        assertEquals(text(R.string.RsistemTanimlaIkaz), ((EditText) add.findViewById(R.id.edNote)).getError().toString());
        for (String text : new String[]{"call the crane", "Buy cable"}) {
            type(add, R.id.edNote, text);
            tap(add, R.id.btKaydet);
            assertEquals(text(R.string.Rkaydedildi), toast());
        }

        Fourth fourth = (Fourth) tab(R.id.navFourth);
        assertEquals("call the crane", note(notes(fourth), 0));
        // The notes header sorts descending first. The order holds with a byte-wise comparison,
        // where uppercase B sorts before lowercase c, so descending keeps "call the crane" first
        // and the next tap, ascending, puts "Buy cable" first.
        tap(fourth.getView().findViewById(R.id.textViewNotes));
        assertEquals(text(R.string.RnotesDescending), toast());
        assertEquals("call the crane", note(notes(fourth), 0));
        tap(fourth.getView().findViewById(R.id.textViewNotes));
        assertEquals("Buy cable", note(notes(fourth), 0));

        // The serial-number header keeps "Buy cable", the later-saved note, on top, and its serial
        // number is 1 because it is the first row shown.
        tap(fourth.getView().findViewById(R.id.textViewNo));
        assertEquals(text(R.string.RnewestToOldestAscending), toast());
        assertEquals("Buy cable", note(notes(fourth), 0));
        assertEquals(1, ((Notes) notes(fourth).getAdapter().getItem(0)).getSeri_no());

        longPress(notes(fourth), 0);
        confirm();
        assertEquals(text(R.string.Rsilindi), toast());
        assertEquals(1, notes(fourth).getAdapter().getCount());
        assertEquals("call the crane", note(notes(fourth), 0));
    }
}
