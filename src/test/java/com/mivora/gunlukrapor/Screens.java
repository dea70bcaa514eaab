/*
 * Each helper that acts ends by idling the main looper, so a caller can assert right after it;
 * type does not idle and leaves that to the next tap. Activities are built through Robolectric's
 * full setup, and screens that other screens open are followed through the intents the shadows
 * recorded.
 */
package com.mivora.gunlukrapor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** What a person does on a screen, for the tests: start, type, tap, confirm, read. */
final class Screens {

    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the launcher starts, as the launcher starts it. */
    static Activity launch() throws ClassNotFoundException {
        // The launcher intent runs the app's real entry point, with MainActivity's trial check,
        // rather than a class named here.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible before the looper is
        // idled.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app(), type));
    }

    /** Opens the activity that the given one started last, with the intent it was started with. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Reopening with the recorded intent keeps its extras, such as the row passed to a dialog
        // screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Starts the app and shows the tab of the given bottom navigation item. */
    static Fragment tab(int navId) throws ClassNotFoundException {
        MainActivity main = (MainActivity) launch();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(navId);
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void tapRow(ListView list, int position) {
        // The view passed is null, so item listeners must not need the row view.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        idle();
    }

    static void longPress(ListView list, int position) {
        // The registered listener is called directly, again with a null view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Pulls the list down, as a person refreshes it. */
    static void swipe(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // setRefreshing does not call the refresh listener, so the private mListener field is read
        // by reflection and called the way a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
        // The screen must stop the refresh indicator itself once it has handled the refresh.
        assertFalse(layout.isRefreshing());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Presses Yes on the confirmation that is showing. */
    static void confirm() {
        // The latest dialog must be an AppCompat AlertDialog, or the cast fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(int resId) {
        return app().getString(resId);
    }
}
