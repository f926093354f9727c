/*
 * Robolectric tests of the paths that use the network. The files server runs for the whole class,
 * and each test starts main and waits for the link answer. The test then either downloads a row
 * through taive and downloadservice or plays one through choinhac. Robolectric only records
 * started services, so startService builds the next one by hand. until polls against real time
 * because the server answers on other threads.
 */
package com.obvedor.massagerelaxation;

import static com.obvedor.massagerelaxation.MainTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The jobs that reach the download server, with its stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // downloadSavesTheTrackUnderItsTitle also reads this folder to compare the saved bytes.
        files.FilesServer.start("stubs/files/www", "target/certs/server.p12");
    }

    @AfterClass
    public static void stopServer() {
        files.FilesServer.stop();
    }

    static void until(BooleanSupplier done) throws Exception {
        // Up to 200 rounds of 50 ms looper time plus a 50 ms sleep, about 10 s of real time,
        // before the final assert fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(50);
            // The sleep gives the server and HTTP threads real time; idling alone moves only the
            // looper clock.
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the app and waits for the link server's answer. */
    static main startWithLink() throws Exception {
        main activity = start();
        until(() -> !main._maychu.isEmpty());
        return activity;
    }

    /** Plays Android's part in starting the service that the app asked for. */
    static void startService() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // create runs BAService.onCreate, which sets the module's processBA and raises
        // service_create; startCommand then delivers the intent.
        Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class), intent).create().startCommand(0, 1);
    }

    /** Downloads row position; returns what taive shows when done. */
    static String download(int position) throws Exception {
        main activity = startWithLink();
        // Item 1 of the Function dialog downloads the row; main then starts taive, whose intent is
        // replayed here.
        tap(activity, position, 1);
        taive screen = Robolectric.buildActivity(taive.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // downloadservice.processBA is null after start, so taive's call asked for the service and
        // retries every 5 ms until the service built here sets processBA.
        startService();
        until(() -> !screen._label1.getObject().getText().toString().endsWith("Downloading..."));
        return screen._label1.getObject().getText().toString();
    }

    @Test
    public void startFetchesThePromoLinkAndServer() throws Exception {
        startWithLink();
        assertEquals("https://files.example/apps", main._chuoiquangba);
        assertEquals("https://files.example/", main._maychu);
    }

    @Test
    public void downloadSavesTheTrackUnderItsTitle() throws Exception {
        String shown = download(0);
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Ocean waves.m4a");
        // Saved under the title alone, while the server's file is named "1-Ocean waves.m4a".
        assertEquals("Ocean waves\nSaved to " + saved, shown);
        assertEquals(Files.readString(new File("stubs/files/www/1-Ocean waves.m4a").toPath()), Files.readString(saved.toPath()));
    }

    @Test
    public void downloadOfATrackTheServerLacksFails() throws Exception {
        assertTrue(download(2).startsWith("Forest\nDownload failed"));
        // A failed job writes no file.
        assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Forest.m4a").exists());
    }

    static void drag(SeekBar bar, int percent) {
        // Position percent of the way along the track between the paddings: 50 on a 100 px bar
        // with no padding gives 50.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * percent / 100f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        idle(10);
    }

    /** Starts the app and plays row position. */
    static main play(int position) throws Exception {
        // Each link needs registered media info (60000 ms long, no prepare delay) before the
        // shadow player will prepare it. The space is written as %20, the way choinhac sends it.
        for (String track : new String[]{"1-Ocean%20waves", "2-Rain", "3-Forest"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://files.example/" + track + ".m4a"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        main activity = startWithLink();
        tap(activity, position, 0);
        startService();
        // Three seconds let the one-second timer tick about three times.
        idle(3000);
        return activity;
    }

    static boolean playing(String track) {
        return shadowOf(choinhac._mp).getDataSource().equals(DataSource.toDataSource("https://files.example/" + track + ".m4a"));
    }

    @Test
    public void playShowsTheTracksTimeTitleAndPosition() throws Exception {
        main activity = play(1);
        assertTrue(playing("2-Rain"));
        assertTrue(choinhac._mp.isPlaying());
        // About three ticks in: 1 to 3 s played of 1:00, followed by the title.
        assertTrue(activity._media_label3.getObject().getText().toString().matches("0:0[1-3]/1:00\\|Rain"));
        assertTrue(activity._media_seekbar1.getObject().getProgress() > 0);
    }

    @Test
    public void playerButtonsAndBarsControlThePlayer() throws Exception {
        main activity = play(1);
        activity._media_button5.getObject().performClick();
        idle(10);
        int position = activity._media_seekbar1.getObject().getProgress();
        idle(3000);
        assertFalse(choinhac._mp.isPlaying());
        // Paused, so the ticks leave the progress where it was.
        assertEquals(position, activity._media_seekbar1.getObject().getProgress());
        activity._media_button4.getObject().performClick();
        idle(10);
        assertTrue(choinhac._mp.isPlaying());
        activity._media_button6.getObject().performClick();
        idle(10);
        // Next from row 1 goes to row 2, Forest, and previous then returns to Rain.
        assertTrue(playing("3-Forest"));
        activity._media_button7.getObject().performClick();
        idle(10);
        assertTrue(playing("2-Rain"));
        drag(activity._media_seekbar1.getObject(), 50);
        // Half of 60000 ms, within one second.
        assertEquals(30000, choinhac._mp.getCurrentPosition(), 1000);
        drag(activity._media_seekbar2.getObject(), 30);
        assertEquals(0.3f, shadowOf(choinhac._mp).getLeftVolume(), 0.02f);
    }

    @Test
    public void previousOnTheFirstRowStaysThere() throws Exception {
        main activity = play(0);
        activity._media_button7.getObject().performClick();
        idle(10);
        assertTrue(playing("1-Ocean%20waves"));
        // _vitri is clamped at 0, so the first row is played again.
        assertEquals(0, choinhac._vitri);
    }
}
