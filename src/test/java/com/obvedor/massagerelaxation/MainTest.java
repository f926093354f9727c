/*
 * Robolectric tests of main with no server running. Each test starts main through start, which
 * clears the static process state so the app behaves as on a fresh launch. The tests then drive
 * the app with list taps, page buttons and the back key, and check its rows, toasts, dialogs,
 * files and started intents. ServerTest and StartApp import the helpers rows, tap and back.
 */
package com.obvedor.massagerelaxation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** Starts the app as Android does, with the process state of a new process. */
    static main start() throws Exception {
        // Statics survive between tests in one JVM, so these flags and every module's processBA
        // are cleared. A null processBA makes taive rebuild its own and makes callSub start a
        // service again.
        main.isFirst = true;
        // processGlobalsRun is private in main, so it is reset through reflection.
        java.lang.reflect.Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.set(null, false);
        choinhac.processBA = null;
        downloadservice.processBA = null;
        taive.processBA = null;
        // setup runs create, start and resume; idling for 100 ms then lets posted sub calls run.
        main activity = Robolectric.buildActivity(main.class).setup().get();
        idle(100);
        return activity;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every message that falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The rows the list shows, as "line 1|line 2". */
    static ArrayList<String> rows(main activity) {
        ListView list = activity._lstds.getObject();
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row view from the adapter, as the list would, and joins the text of its
            // first two TextViews.
            android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.getChildAt(0)).getText() + "|" + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }

    /** Taps row position, then item of the Function dialog (DialogResponse.CANCEL closes it); returns the dialog. */
    static AlertDialog tap(main activity, int position, int item) {
        // An array, so that the posted lambda can hand back the dialog it found.
        AlertDialog[] shown = new AlertDialog[1];
        // Posted before the click, so it runs once the click's dialog is showing and the queue
        // runs again. It picks the item, or for a negative item it dismisses the dialog, which
        // Msgbox.show turns into BUTTON_NEUTRAL, -3, the value of DialogResponse.CANCEL.
        new Handler(Looper.getMainLooper()).post(() -> {
            shown[0] = ShadowAlertDialog.getLatestAlertDialog();
            if (item < 0) shown[0].dismiss();
            else shadowOf(shown[0]).clickOnItem(item);
        });
        ListView list = activity._lstds.getObject();
        list.performItemClick(null, position, position);
        return shown[0];
    }

    @Test
    public void startShowsPageOneAndTheBannerUnderTheList() throws Exception {
        main activity = start();
        // Page one holds rows 1 to 3, each with its description under the title.
        assertEquals("[1.Ocean waves|Waves rolling on a quiet beach, 2.Rain|Soft rain on the roof, 3.Forest|Birds and leaves in the wind]", rows(activity).toString());
        ListView list = activity._lstds.getObject();
        TextView title = (TextView) ((android.view.ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        assertSame(activity._myfont.getObject(), title.getTypeface());
        assertTrue(activity._lstds.getObject().getBackground() instanceof BitmapDrawable);
        android.view.View banner = activity._adview1.getObject();
        // The banner's top sits one pixel below the list's bottom.
        assertEquals(activity._lstds.getTop() + activity._lstds.getHeight() + 1, banner.getTop());
        android.view.ViewGroup parent = (android.view.ViewGroup) banner.getParent();
        int views = parent.getChildCount();
        // Raises the failure by hand and then waits a minute, to check that the banner is neither
        // removed nor replaced.
        main._ad_failedtoreceivead("offline");
        idle(60000);
        assertEquals(views, parent.getChildCount());
        assertSame(banner, activity._adview1.getObject());
        // No server runs in this class, so no link is ever received.
        assertEquals("", main._maychu);
    }

    @Test
    public void pageButtonsMoveBetweenTheTwoPages() throws Exception {
        main activity = start();
        activity._button2.getObject().performClick();
        // button2 moves to page two, whose first row is "4.Stream".
        assertEquals("4.Stream", rows(activity).get(0).split("\\|")[0]);
        activity._button2.getObject().performClick();
        // A second press on the last page only toasts "Max" and keeps the page.
        assertEquals("Max", ShadowToast.getTextOfLatestToast());
        assertEquals("4.Stream", rows(activity).get(0).split("\\|")[0]);
        activity._button1.getObject().performClick();
        assertEquals("1.Ocean waves", rows(activity).get(0).split("\\|")[0]);
        activity._button1.getObject().performClick();
        assertEquals("Min", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(activity).size());
    }

    @Test
    public void favouritesShowTheInternalCopy() throws Exception {
        main activity = start();
        File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "yeuthich.txt");
        // Written after start, so the favourites button must read the file at the moment it is
        // pressed.
        Files.writeString(stored.toPath(), "5.Piano;Slow piano for a long massage\n");
        activity._button3.getObject().performClick();
        assertEquals("[5.Piano|Slow piano for a long massage]", rows(activity).toString());
    }

    @Test
    public void addingAFavouriteKeepsItAcrossStarts() throws Exception {
        main activity = start();
        // Item 2 of the Function dialog adds the row to favourites.
        AlertDialog dialog = tap(activity, 0, 2);
        assertEquals("Function", shadowOf(dialog).getTitle());
        assertEquals(3, shadowOf(dialog).getItems().length);
        assertEquals("Successfull!", ShadowToast.getTextOfLatestToast());
        activity = start();
        activity._button3.getObject().performClick();
        // Index 1: the favourites file starts with one row (removing it leaves the list empty), so
        // the added row follows it and survives the restart.
        assertEquals("1.Ocean waves", rows(activity).get(1).split("\\|")[0]);
    }

    @Test
    public void addingAFavouriteTwiceLeavesTheFile() throws Exception {
        main activity = start();
        File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "yeuthich.txt");
        // Read right after start: the file already exists, and tapping row 1 reports "Exists!", so
        // the file holds that row.
        String before = Files.readString(stored.toPath());
        tap(activity, 1, 2);
        assertEquals("Exists!", ShadowToast.getTextOfLatestToast());
        // A second tap that closes without choosing must also leave the file unchanged.
        tap(activity, 1, -1);
        assertEquals(before, Files.readString(stored.toPath()));
    }

    @Test
    public void removingAFavouriteRedrawsTheList() throws Exception {
        main activity = start();
        activity._button3.getObject().performClick();
        AlertDialog dialog = tap(activity, 0, 2);
        // On the favourites page, the third item removes the row instead of adding it.
        assertEquals("Remove from favorites", shadowOf(dialog).getItems()[2]);
        assertEquals(0, rows(activity).size());
    }

    /** Back, then the exit dialog's button; returns the intent started. */
    static Intent back(String link, int button) throws Exception {
        main activity = start();
        main._chuoiquangba = link;
        // Cleared so that wasKilled sees only the kill from this run.
        ShadowProcess.clearKilledProcesses();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Posted after the key press and run by idle; it clicks the given button of the latest
        // dialog.
        new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
        idle(10);
        // Every button ends the process and finishes main.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backAsksToRateOrViewMoreAppsThenEnds() throws Exception {
        String link = "https://files.example/apps";
        // Positive opens _chuoiquangba, and starts nothing when it is empty; neutral opens the
        // store page of this package; negative starts nothing.
        assertEquals(link, back(link, AlertDialog.BUTTON_POSITIVE).getDataString());
        assertNull(back("", AlertDialog.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.obvedor.massagerelaxation", back(link, AlertDialog.BUTTON_NEUTRAL).getDataString());
        assertNull(back(link, AlertDialog.BUTTON_NEGATIVE));
    }
}
