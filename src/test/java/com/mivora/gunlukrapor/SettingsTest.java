/*
 * Checks Ayarlar: emptying one chosen table after confirming, and restarting MainActivity in
 * another language. Ayarlar.lang is static and MainActivity applies it at every start, so tearDown
 * clears it for the tests that follow.
 */
package com.mivora.gunlukrapor;

import static com.mivora.gunlukrapor.Screens.*;
import static org.junit.Assert.*;

import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        Ayarlar.lang = null;
    }

    private static MainActivity switchTo(int language) {
        Ayarlar settings = open(Ayarlar.class);
        ((Spinner) settings.findViewById(R.id.spinnerLanguage)).setSelection(language);
        // Applying the language finishes Ayarlar and starts MainActivity, which is followed so
        // that it is created with the new locale.
        tap(settings, R.id.button7);
        assertTrue(settings.isFinishing());
        return follow(settings, MainActivity.class);
    }

    private static String label(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenTableIsEmptiedAfterConfirming() {
        DBHelper db = new DBHelper(app());
        db.addSystem(new Sistem("Pump", 1));
        db.addNote(new Notes("crane", 1));
        Ayarlar settings = open(Ayarlar.class);
        ((Spinner) settings.findViewById(R.id.spinnerLang)).setSelection(3);
        tap(settings, R.id.button6);
        confirm();
        assertEquals(text(R.string.Sistemler) + " " + text(R.string.Rsilindi), toast());
        assertEquals(0, db.getSystems().size());
        assertEquals(1, db.getNotes().size());
    }

    @Test
    public void mainScreenReopensInTurkishOrRussian() {
        // Position 1 gives Turkish and position 2 Russian, as the tab titles and the date header
        // show.
        MainActivity turkish = switchTo(1);
        assertEquals("Günlük Rapor", ((BottomNavigationView) turkish.findViewById(R.id.navigation)).getMenu().getItem(0).getTitle().toString());
        assertEquals("Tarih", label(turkish, R.id.textViewDate2));

        MainActivity russian = switchTo(2);
        assertEquals("Системы", ((BottomNavigationView) russian.findViewById(R.id.navigation)).getMenu().getItem(2).getTitle().toString());
        assertEquals("Дата", label(russian, R.id.textViewDate2));
    }
}
