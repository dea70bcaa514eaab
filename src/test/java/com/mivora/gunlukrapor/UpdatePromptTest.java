/*
 * Robolectric tests of the update prompt at launch: each writes a properties file with
 * newVersionCode, points the firebase.remoteconfig system property at it, then starts the main
 * activity, whose fetch through FirebaseRemoteConfig loads that file. Version 28 must show a
 * dialog that links to the store; 27 and 27.1 must show none.
 */
package com.mivora.gunlukrapor;

import static com.mivora.gunlukrapor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Clearing the property makes any later fetch in this JVM fail as it does with no source
        // set, instead of reading a deleted file.
        System.clearProperty("firebase.remoteconfig");
    }

    private MainActivity startWithRemoteVersion(String version) throws Exception {
        File config = folder.newFile();
        // Properties.load reads this single line as the key newVersionCode with the given text as
        // its value.
        Files.writeString(config.toPath(), "newVersionCode=" + version + "\n");
        System.setProperty("firebase.remoteconfig", config.getPath());
        return (MainActivity) launch();
    }

    @Test
    public void higherRemoteVersionShowsTheUpdateDialogThatOpensTheStore() throws Exception {
        MainActivity main = startWithRemoteVersion("28");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog message ends with the remote version it offers.
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("28"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.mivora.gunlukrapor", store.getDataString());
        // The dialog is still showing after the store opens, so the positive button does not
        // dismiss it.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void dottedRemoteVersionShowsNoDialog() throws Exception {
        startWithRemoteVersion("27.1");
        // "27.1" brings no dialog even though as a decimal it exceeds 27.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sameRemoteVersionShowsNoDialog() throws Exception {
        startWithRemoteVersion("27");
        // 27, the value the test treats as the installed version, brings no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
