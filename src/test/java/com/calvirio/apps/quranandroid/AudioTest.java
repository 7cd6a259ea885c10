/*
 * Drives the app end to end under Robolectric, from the main screen's lists to the reader, its
 * ayah menu, the drawer and the download and music services. Each test then checks the player
 * shadow, the files on the emulated external storage, toasts and notifications. setUp resets the
 * app singleton, the media clock and the server, and tearDown stops the server and clears both
 * portal properties. Helpers such as openSurah108, tapPlay and clip stand for user gestures and
 * passing time, and waitFor bridges work done on the app's own threads. The fields gate and cut
 * let a test stall or break the server's replies.
 */
package com.calvirio.apps.quranandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.MainActivity;
import com.calvirio.apps.quranandroid2.SplashActivity;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.permission.MainActivityPermissionsDispatcher;
import com.calvirio.apps.quranandroid2.portrait.BacaQuranSurahActivityPotrait;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Recitation audio (play, pause, next/prev, repeat), its download with cancel, background playback and the
 * translation download. Each test starts a file server on a free local port over stubs/files and points the
 * app's download settings at it. Every clip lasts one second on the MediaPlayer shadow's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioTest.PlatformResultReceiver.class)
public class AudioTest {
    /** ResultReceiver.send as the platform has it (posts to the receiver's handler); Robolectric's calls at once. */
    @Implements(ResultReceiver.class)
    public static class PlatformResultReceiver {
        /**
         * The shadowed receiver, which the reflector needs to reach the real method.
         */
        @RealObject ResultReceiver real;

        @Implementation
        protected void send(int code, Bundle data) {
            // @Direct runs the framework's own send and bypasses this shadow and Robolectric's
            // default, so the result is delivered only when the receiver's looper runs.
            reflector(Send.class, real).send(code, data);
        }

        @ForType(ResultReceiver.class)
        interface Send {
            @Direct
            void send(int code, Bundle data);
        }
    }

    /**
     * Holds the three surah 108 recitation files that copySurah108 puts on the device storage.
     */
    private static final File STUB_AUDIO = new File("stubs/files/myquranV3/Abdullah_Basfar_64kbps");
    private HttpServer server;
    /**
     * When set, every request waits on it for up to 5 s before replying. It is volatile because
     * the server's threads read it.
     */
    private volatile CountDownLatch gate;
    /** The path of a file that the server breaks off halfway. */
    private volatile String cut;

    @Before
    public void setUp() throws Exception {
        QuranVariable.instance = null; // each test is a fresh start of the app
        // Marks external storage as mounted; reciterFile and the translation folders live there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every data source reports a 1000 ms duration, so each clip ends after one second of
        // looper time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            try {
                // An unanswered gate times out after 5 s and the reply goes out anyway.
                if (gate != null) gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // A request path maps onto stubs/files, so
            // /myquranV3/Abdullah_Basfar_64kbps/108001.mp3 serves the stub of ayah 108:1.
            File f = new File("stubs/files" + ex.getRequestURI().getPath());
            // A missing file gives an empty body, answered below with 404.
            byte[] b = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
            if (ex.getRequestURI().getPath().equals(cut)) {
                // Length 0 announces a chunked body of unknown size, so the client cannot tell
                // from the headers that only half arrives, for example 5000 of 10000 bytes.
                ex.sendResponseHeaders(200, 0);
                ex.getResponseBody().write(b, 0, b.length / 2);
                ex.getResponseBody().flush();
                throw new IOException("connection lost"); // the server drops the connection
            }
            // -1 sends the 404 with no body; a found file gets its exact length.
            ex.sendResponseHeaders(f.isFile() ? 200 : 404, f.isFile() ? b.length : -1);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        });
        server.start();
        // The bound port is known only after create, so both portal URLs are built here.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // These properties are read as the app's download addresses. They are cleared in tearDown
        // so no later test sees this server.
        System.setProperty("quran.audio.portal", base + "/myquranV3/Abdullah_Basfar_64kbps");
        System.setProperty("quran.translation.portal", base + "/myquranfiles/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("quran.audio.portal");
        System.clearProperty("quran.translation.portal");
    }

    /** A bounded wait (about 5 s) for work on other threads, idling the main looper meanwhile. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Runs at most 150 rounds of 30 ms sleep, about 4.5 s plus idling, and ends early once
        // done is true.
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(30);
            // Runs the main-looper tasks the worker threads posted, which done may depend on.
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if done is still false after the last round.
        assertTrue(done.call());
    }

    private static void clip() {
        // 1100 ms is one 1000 ms clip plus a margin, so each call moves playback on by exactly one
        // clip.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    private static File reciterFile(String name) {
        return new File(Environment.getExternalStorageDirectory(), "QuranApp/reciter/Abdullah_Basfar_64kbps/" + name);
    }

    private static MediaPlayer player() {
        return QuranVariable.getInstance().mediaPlayer;
    }

    /** True while the player plays the given ayah file of surah 108. */
    private static boolean playing(int ayah) {
        // The file name is the surah plus a zero-padded ayah: ayah 2 gives 108002.mp3, and the
        // "10800" prefix fits ayahs 1 to 9. The data source is compared as well, so a clip left
        // over from another ayah fails the check.
        return player().isPlaying() && DataSource.toDataSource(reciterFile("10800" + ayah + ".mp3").getAbsolutePath())
                .equals(shadowOf(player()).getDataSource());
    }

    private static void copySurah108() throws Exception {
        // reciterFile("") is the reciter folder itself.
        reciterFile("").mkdirs();
        // Copies ayahs 1 to 3, the ayahs this test plays through for surah 108.
        for (int a = 1; a <= 3; a++) {
            Files.copy(new File(STUB_AUDIO, "10800" + a + ".mp3").toPath(), reciterFile("10800" + a + ".mp3").toPath());
        }
    }

    /** Opens the reading screen the main screen asked for and waits for the surah's rows (built on a worker). */
    private static BacaQuranSurahActivity openReader(Intent fromMain) throws Exception {
        BacaQuranSurahActivity r = Robolectric.buildActivity(BacaQuranSurahActivityPotrait.class, fromMain).setup().get();
        // Counts one row per ayah plus the header row, with the surah number made zero-based. For
        // three ayahs that is 3 + 1 = 4.
        int rows = QuranVariable.getInstance().listSurahs.get(QuranVariable.getInstance().surah - 1).totalAyat + 1;
        waitFor(() -> r.viewArray[1] != null && list(r).getAdapter().getCount() == rows);
        return r;
    }

    /** From the main screen: tap surah 108 in the surah list, then its first ayah. */
    private static BacaQuranSurahActivity openSurah108() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView surahs = main.findViewById(R.id.listSurah);
        // Position 107 is surah 108. The row view is built and clicked directly, as a tap would
        // be.
        surahs.getAdapter().getView(107, null, surahs).performClick();
        ListView ayahs = main.findViewById(R.id.listAyyah);
        ayahs.getAdapter().getView(0, null, ayahs).performClick();
        // Builds the reader from the intent the main screen started.
        return openReader(shadowOf(main).getNextStartedActivity());
    }

    private static ListView list(BacaQuranSurahActivity r) {
        return (ListView) r.viewArray[r.viewPager.getCurrentItem()].findViewById(R.id.list);
    }

    /** The on-screen row of a list position. */
    private static View row(BacaQuranSurahActivity r, int position) {
        ListView l = list(r);
        // getChildAt counts only attached rows, so the list position is offset by the first
        // visible one. The result is null when the row is off screen.
        return l.getChildAt(position - l.getFirstVisiblePosition());
    }

    private static boolean highlighted(BacaQuranSurahActivity r, int position) {
        View row = row(r, position);
        // A row counts as highlighted while its audio bar is visible.
        return row != null && row.findViewById(R.id.layout_audioAyat).getVisibility() == View.VISIBLE;
    }

    private static void yes() {
        // Clicks Yes on the latest dialog and runs the work it queued.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Tap the ayah row, then Play in its menu. */
    private static void tapPlay(BacaQuranSurahActivity r, int position) {
        View row = row(r, position);
        // The item click opens the row's menu, which holds the Play button.
        list(r).performItemClick(row, position, position);
        row.findViewById(R.id.ayatImagePlay).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tapInPlayingRow(BacaQuranSurahActivity r, int position, int button) {
        row(r, position).findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void playPauseNextPrevAndRepeat() throws Exception {
        copySurah108();
        BacaQuranSurahActivity r = openSurah108();

        // Row 1 is ayah 1, since row 0 is the header.
        tapPlay(r, 1);
        assertTrue(player().isPlaying());
        // The bismillah clip plays first, before ayah 1.
        assertEquals(R.raw.bismillah, shadowOf(player()).getSourceResId());
        // After the bismillah's second, ayah 1 plays and its row is highlighted.
        clip();
        assertTrue(playing(1));
        assertTrue(highlighted(r, 1));

        tapInPlayingRow(r, 1, R.id.imageAudioPauseAyat);
        assertFalse(player().isPlaying());
        tapInPlayingRow(r, 1, R.id.ayatImagePlay);
        assertTrue(playing(1));

        tapInPlayingRow(r, 1, R.id.imageAudioNextAyat);
        assertTrue(playing(2));
        assertTrue(highlighted(r, 2));
        tapInPlayingRow(r, 2, R.id.imageAudioPrevAyat);
        assertTrue(playing(1));

        ((DrawerLayout) r.findViewById(R.id.nav_drawer)).openDrawer(Gravity.RIGHT, false);
        // Repeat ayah: when ayah 1 ends, it starts again.
        r.findViewById(R.id.layoutRepeatAyyah).performClick();
        clip();
        assertTrue(playing(1));

        // Repeat surah, traced from ayah 1: the first clip ends 1 and starts 2, the second starts
        // 3, then the bismillah plays, then ayah 1 again.
        r.findViewById(R.id.layoutRepeatSurah).performClick();
        clip();
        clip();
        assertTrue(playing(3));
        clip();
        assertEquals(R.raw.bismillah, shadowOf(player()).getSourceResId());
        clip();
        assertTrue(playing(1));

        // No repeat, traced from ayah 1: three clips end ayahs 1, 2 and 3, and then playback
        // stops.
        r.findViewById(R.id.layoutRepeatNo).performClick();
        clip();
        clip();
        clip();
        assertFalse(player().isPlaying());

        // the repeat setting is kept over a restart of the app
        r.findViewById(R.id.layoutRepeatAyyah).performClick();
        // Simulates a new process: the singleton is dropped and MainActivity builds it again from
        // the saved settings.
        QuranVariable.instance = null;
        Robolectric.setupActivity(MainActivity.class);
        // 1 is the value stored for the repeat-ayah choice chosen just before.
        assertEquals(1, QuranVariable.getInstance().repeatMode);
    }

    /** Play with the surah's files missing: Yes to the download, the storage permission asked and granted. */
    private static Intent startDownload(BacaQuranSurahActivity r) {
        tapPlay(r, 1);
        // Nothing plays while the files are missing; the download question shows instead.
        assertFalse(player().isPlaying());
        yes();

        ShadowActivity.PermissionsRequest req = shadowOf(r).getLastRequestedPermission();
        assertEquals(MainActivityPermissionsDispatcher.REQUEST_STORAGE, req.requestCode);
        // The service must not start before the permission is granted.
        assertNull(shadowOf(r).getNextStartedService());
        shadowOf(r.getApplication()).grantPermissions(req.requestedPermissions);
        // Calls the callback by hand with one granted result for each of the two permissions
        // asked.
        r.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return shadowOf(r).getNextStartedService();
    }

    @Test
    public void downloadThenPlay() throws Exception {
        BacaQuranSurahActivity r = openSurah108();
        Intent download = startDownload(r);
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());

        // Runs onCreate and onStartCommand with flags 0 and start id 1, as the system does after
        // startService.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // Playback starts by itself once all three files are in.
        waitFor(() -> player().isPlaying());
        assertTrue(ShadowToast.showedToast(r.getString(R.string.start_download_message)));
        for (int a = 1; a <= 3; a++) {
            // Each file must hold real data (more than 10 bytes) rather than an empty 404 body.
            assertTrue(Files.readAllBytes(reciterFile("10800" + a + ".mp3").toPath()).length > 10);
        }
        assertEquals(R.raw.bismillah, shadowOf(player()).getSourceResId());
        clip();
        assertTrue(playing(1));
    }

    /** A file broken off halfway fails the download: the failure is shown, no part of the file stays. */
    @Test
    public void downloadBrokenOffFailsAndKeepsNoPartialFile() throws Exception {
        // The second file breaks, while the first downloads whole.
        cut = "/myquranV3/Abdullah_Basfar_64kbps/108002.mp3";
        BacaQuranSurahActivity r = openSurah108();
        Robolectric.buildService(DownloadService.class, startDownload(r)).create().startCommand(0, 1);
        waitFor(() -> ShadowToast.showedToast(r.getString(R.string.connect_fail)));
        // The file finished before the break is kept, and the broken one is removed.
        assertTrue(reciterFile("108001.mp3").exists());
        assertFalse(reciterFile("108002.mp3").exists());
        assertFalse(player().isPlaying());
    }

    @Test
    public void cancelDownloadFromNotification() throws Exception {
        BacaQuranSurahActivity r = openSurah108();
        Intent download = startDownload(r);
        // Holds every reply until countDown, so the cancel arrives while the first file is still
        // in flight.
        gate = new CountDownLatch(1); // the server holds the first file until the user has answered
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) r.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download's progress notification must be the only one.
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The intent behind the notification tap, which opens the cancel dialog.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        DialogNotificationActivity d = Robolectric.buildActivity(DialogNotificationActivity.class, open).setup().get();
        d.findViewById(R.id.buttonYes).performClick();
        assertTrue(d.isFinishing());
        // Releases the held reply; the download then sees the cancel and stops.
        gate.countDown();

        waitFor(() -> ShadowToast.showedToast(r.getString(R.string.cancel_download_message)));
        // The file already in flight completes, and no later file is fetched.
        assertTrue(reciterFile("108001.mp3").exists());
        assertFalse(reciterFile("108002.mp3").exists());
        // Cancelling also removes the progress notification.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertFalse(player().isPlaying());
    }

    @Test
    public void backgroundPlaybackHandsOverAndBack() throws Exception {
        copySurah108();
        BacaQuranSurahActivity r = openSurah108();
        tapPlay(r, 1);
        clip();
        assertTrue(playing(1));

        // Back during playback asks whether to go on in the background; Yes hands playback to
        // MusicService.
        r.onBackPressed();
        yes();
        assertTrue(r.isFinishing());
        Intent music = shadowOf(r).getNextStartedService();
        assertEquals(MusicService.class.getName(), music.getComponent().getClassName());
        Robolectric.buildService(MusicService.class, music).create().startCommand(0, 1);

        // The service goes on with the shared player, so one more clip reaches ayah 2.
        clip();
        assertTrue(playing(2));
        NotificationManager nm = (NotificationManager) r.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(MusicService.NOTIFICATION_ID);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        // Tapping the playback notification restarts the app through the splash screen.
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());

        // from the notification back to the main screen, and "last read" opens the reader again
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        // The splash screen forwards to MainActivity, and the intent it started builds the main
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.imageLastRead).performClick();
        BacaQuranSurahActivity back = openReader(shadowOf(main).getNextStartedActivity());
        // Reopening the reader takes playback back and removes the service's notification.
        assertNull(shadowOf(nm).getNotification(MusicService.NOTIFICATION_ID));
        // Playback carried on without a break: ayah 2 is still playing, then ayah 3 with its row
        // highlighted.
        assertTrue(playing(2));
        clip();
        assertTrue(playing(3));
        assertTrue(highlighted(back, 3));
    }

    /** In the drawer choose a translation that is not bundled, close the drawer and agree to download it. */
    private static BacaQuranSurahActivity chooseSarwarTranslation() throws Exception {
        BacaQuranSurahActivity r = openSurah108();
        DrawerLayout drawer = r.findViewById(R.id.nav_drawer);
        drawer.openDrawer(Gravity.RIGHT, false); // the user swipes the drawer open and, below, shut
        r.findViewById(R.id.buttonSelectTranslation).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = choose.getListView();
        int sarwar = 0;
        while (!"English - Muhammad Sarwar".equals(items.getAdapter().getItem(sarwar))) sarwar++;
        shadowOf(choose).clickOnItem(sarwar);
        // Closing the drawer applies the choice, which brings up the download question.
        drawer.closeDrawer(Gravity.RIGHT, false);

        String ask = r.getString(R.string.language_download_dialog);
        // The question appears later, so its message is polled for.
        waitFor(() -> ask.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        yes();
        return r;
    }

    @Test
    public void translationDownloadShowsIt() throws Exception {
        BacaQuranSurahActivity r = chooseSarwarTranslation();
        // The translation chosen above is stored under folder 27.
        File dir = new File(Environment.getExternalStorageDirectory(), "QuranApp/translation/27");
        // The download counts as finished when there are 114 files, one per surah, and row 1 shows
        // the stub text 108:1.
        waitFor(() -> dir.list() != null && dir.list().length == 114 && "108:1".equals(translationOf(r, 1)));
        assertEquals(27, QuranVariable.getInstance().translasiLanguage);
        assertFalse(ShadowToast.showedToast(r.getString(R.string.connect_fail)));
    }

    @Test
    public void failedTranslationDownloadFallsBackToSaheeh() throws Exception {
        // With the server down, every request fails when it tries to connect.
        server.stop(0);
        BacaQuranSurahActivity r = chooseSarwarTranslation();
        waitFor(() -> ShadowToast.showedToast(r.getString(R.string.connect_fail)));
        // Falls back to 26 both in memory and in the saved setting, and that translation's text is
        // shown.
        assertEquals(26, QuranVariable.getInstance().translasiLanguage);
        assertEquals(26, r.getSharedPreferences(QuranVariable.SETTING, 0).getInt("translation", -1));
        assertEquals("108:1", translationOf(r, 1));
    }

    /** A translation file broken off halfway fails the download as a lost connection does; no part of it stays. */
    @Test
    public void translationDownloadBrokenOffFallsBackToSaheeh() throws Exception {
        // Breaks the second surah file of translation 27 halfway.
        cut = "/myquranfiles/27/002.dat";
        BacaQuranSurahActivity r = chooseSarwarTranslation();
        waitFor(() -> ShadowToast.showedToast(r.getString(R.string.connect_fail)));
        assertEquals(26, QuranVariable.getInstance().translasiLanguage);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "QuranApp/translation/27/002.dat").exists());
    }

    /** A downloaded translation file shorter than its surah is dropped: the surah still opens and the
     *  download is offered again. */
    @Test
    public void shortDownloadedTranslationIsOfferedAgain() throws Exception {
        // Installs translation 27 in full and selects it before the app starts.
        File dir = new File(Environment.getExternalStorageDirectory(), "QuranApp/translation/27");
        dir.mkdirs();
        for (File f : new File("stubs/files/myquranfiles/27").listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // Overwrites 108.dat with a single line, while surah 108 has three ayahs.
        Files.write(new File(dir, "108.dat").toPath(), "108:1\n".getBytes());
        // commit writes synchronously, so the app reads 27 when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(QuranVariable.SETTING, 0).edit().putInt("translation", 27).commit();

        BacaQuranSurahActivity r = openSurah108();
        String ask = r.getString(R.string.language_download_dialog);
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && ask.equals(String.valueOf(shadowOf(d).getMessage()));
        });
        // The short file is deleted before the download is offered again.
        assertFalse(new File(dir, "108.dat").exists());
    }

    private static String translationOf(BacaQuranSurahActivity r, int position) {
        View row = row(r, position);
        // Returns null when the row is off screen, so waitFor keeps polling.
        return row == null ? null : ((TextView) row.findViewById(R.id.translation)).getText().toString();
    }
}
