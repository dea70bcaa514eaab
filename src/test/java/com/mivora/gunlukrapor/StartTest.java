/*
 * Robolectric tests that launch the main activity through the Screens helpers and check what a
 * start shows: the fragment in the container, the five-item bottom navigation, routing from tabs
 * and options-menu items, and the day-count gate that reads the flag and date rows kept by
 * DBHelper. Each test starts from its own launch, and the first also renders the window into a PNG
 * under target.
 */
package com.mivora.gunlukrapor;

import static com.mivora.gunlukrapor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Returns whatever fragment occupies R.id.container at the moment of the call, so each
     * assertion sees the result of the last navigation; null when nothing is attached.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The start command: the launcher's start, with a screenshot of the main screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h731dp")
    public void launcherOpensTheDailyReportsWithTheTabsAndSavesAScreenshot() throws Exception {
        // NATIVE graphics mode and the fixed w411dp-h731dp qualifiers make the decor view lay out
        // at a known size and draw real pixels, so the screenshot is not blank.
        Activity activity = launch();
        assertTrue(activity instanceof MainActivity);
        MainActivity main = (MainActivity) activity;
        assertTrue(shown(main) instanceof First);
        assertNotNull(main.findViewById(R.id.listView));
        assertEquals(5, ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu().size());

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's own size; a width or height of zero here would make
        // createBitmap throw rather than save an empty image.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, and FileOutputStream throws if
        // the target directory does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-zero length proves only that compress wrote something, not what the image shows.
        assertTrue(png.length() > 0);
    }

    @Test
    public void tabsSwitchAndTheMenuOpensSettingsBuyAndHelp() throws Exception {
        MainActivity main = (MainActivity) launch();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // The order starts away from navFirst and ends on it, so every step, including the return
        // to First, is a real switch; tabs and fragments pair by index.
        int[] tabs = {R.id.navSecond, R.id.navThird, R.id.navFourth, R.id.navHelp, R.id.navFirst};
        Class<?>[] fragments = {Second.class, Third.class, Fourth.class, HelpFragment.class, First.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Checked after idle(), as a fragment swap made through setSelectedItemId need not be
            // committed at once.
            idle();
            assertEquals(fragments[i], shown(main).getClass());
        }

        int[] items = {R.id.menuAyarlar, R.id.menuSatinAl, R.id.menuYardim};
        Class<?>[] screens = {Ayarlar.class, SatinAl.class, Help_Daily.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(main).clickMenuItem(items[i]));
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void firstStartGrantsThirtyDays() throws Exception {
        launch();
        // With no flag stored before launch, the start records 30 days both in the database and in
        // the static MainActivity.expired.
        assertEquals(30, new DBHelper(app()).readFlag());
        assertEquals(30, MainActivity.expired);
    }

    @Test
    public void usedDaysReachingTheGrantedDaysOpenTheBuyScreenInstead() throws Exception {
        DBHelper db = new DBHelper(app());
        db.addFlag(30);
        // The stored date is today's epoch-day count minus 30, e.g. day 20500 stores "20470", so
        // the used days equal the granted 30 exactly: the boundary case that still counts as used
        // up.
        db.addDate(new Date_for_InappPurchase(String.valueOf(TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - 30)));
        Activity main = launch();
        assertTrue(main.isFinishing());
        assertEquals(SatinAl.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
