/*
 * Plays recitation audio ayah by ayah on the MediaPlayer held in the QuranVariable singleton,
 * moving through surahs according to the shared repeatMode. onStartCommand caches the current
 * surah and registers itself as the completion listener. If nothing is playing, it calls
 * onCompletion directly to pick and start the next file. Each completion chooses the next surah
 * and ayah and calls playSong, which builds the file path, updates the notification and starts
 * playback. Playback state lives in QuranVariable fields (currentPlaySurah, currentPlayAyyah,
 * repeatMode, isStopService), which other code can change to steer this service.
 */
package com.calvirio.apps.quranandroid;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.SplashActivity;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.entity.Surah;
import com.calvirio.apps.quranandroid2.utils.QuranGenerator;

import java.io.File;

public class MusicService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {

    // MediaPlayer
    private MediaPlayer player;

    // Notification id
    public static int NOTIFICATION_ID = 12345;
    boolean isNotificationCreated = false;
    private String tag = "MUSIC SERVICE";
    /**
     * Cached entry for currentPlaySurah whose totalAyat drives onCompletion; it has to be
     * refreshed whenever currentPlaySurah changes, as onStartCommand and onCompletion do.
     */
    private Surah currentSurah = null;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.w(tag, "STARTING AUDIO PLAY SERVICE");
        player = QuranVariable.getInstance().mediaPlayer;

        // currentPlaySurah is 1-based, hence the -1 index.
        currentSurah = QuranVariable.getInstance().listSurahs
                .get(QuranVariable.getInstance().currentPlaySurah - 1);
        QuranVariable.getInstance().mediaPlayer.setOnCompletionListener(this);
        // A stopped player is started through onCompletion, so in REPEAT_NO mode the ayah is
        // incremented first: with currentPlayAyyah at 0, ayah 1 plays.
        if (!QuranVariable.getInstance().mediaPlayer.isPlaying()) {
            this.onCompletion(player);
        }
        // Not sticky: if the process is killed, the service is not recreated until something
        // starts it again.
        return START_NOT_STICKY;

    }

    // Create the notification
    public void createNotification(boolean isFileExist) {
        // The ayah label is shown only when currentPlayAyyah is not 0; ayah 0 is the position
        // played before ayah 1 (see playSong).
        String surahName = currentSurah.surahName;
        // prepare intent which is triggered if the
        // notification is selected
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Myquran")
                .setContentText(
                        "Playing Surah "
                                + surahName
                                + " "
                                + (QuranVariable.getInstance().currentPlayAyyah == 0 ? ""
                                        : (getString(R.string.ayyah) + " " + QuranVariable
                                                .getInstance().currentPlayAyyah)));
        // A missing or unplayable file replaces the text set above.
        if (!isFileExist) {
            builder.setContentText("Surah " + surahName + " not downloaded yet or incomplete!");
        }
        // Tapping reopens the app through SplashActivity with a fromNotification extra.
        Intent intentNotify = new Intent(this, SplashActivity.class);
        intentNotify.putExtra("fromNotification", true);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intentNotify,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pIntent);
        NotificationManager nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        builder.setAutoCancel(true);

        Notification n = builder.getNotification();

        n.flags |= Notification.FLAG_AUTO_CANCEL;

        nManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void removeNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Maps the current surah and ayah to a file under the external storage QuranApp/reciter folder
     * and plays it synchronously.
     */
    public void playSong() {
        // reset returns the shared player to its idle state, which setDataSource needs after a
        // previous file.
        player.reset();
        File folder = new File(Environment.getExternalStorageDirectory(), "QuranApp/reciter/"
                + QuranVariable.RECITER);
        String filePath = "";
        Log.w(tag, "CURRENT PLAY AYYAH = " + QuranVariable.getInstance().currentPlayAyyah);
        // At ayah 0, surahs 1 and 9 jump straight to ayah 1. Every other surah plays the surah 1
        // ayah 1 file and stays at ayah 0, so the next REPEAT_NO completion moves it to ayah 1.
        if (QuranVariable.getInstance().currentPlayAyyah == 0) {
            if (QuranVariable.getInstance().currentPlaySurah == 1
                    || QuranVariable.getInstance().currentPlaySurah == 9) {
                QuranVariable.getInstance().currentPlayAyyah = 1;
                filePath = folder.getAbsolutePath() + "/"
                        + QuranGenerator.zeroString(QuranVariable.getInstance().currentPlaySurah)
                        + QuranGenerator.zeroString(QuranVariable.getInstance().currentPlayAyyah)
                        + ".mp3";
            } else {
                filePath = folder.getAbsolutePath() + "/001001.mp3";
            }

        } else {
            filePath = folder.getAbsolutePath() + "/"
                    + QuranGenerator.zeroString(QuranVariable.getInstance().currentPlaySurah)
                    + QuranGenerator.zeroString(QuranVariable.getInstance().currentPlayAyyah)
                    + ".mp3";
        }
        File file = new File(filePath);
        // When the file is missing or cannot be played, the notification says so, nothing plays
        // and no completion callback follows, so the sequence stops here until the service is
        // started again.
        if (!file.exists()) {
            createNotification(false);
            return;
        } else {
            createNotification(true);
            try {
                player.setDataSource(filePath);
                // prepare blocks until the file is ready, so start can follow directly here.
                player.prepare();
                player.start();
            } catch (Exception e) {
                Log.e("MUSIC SERVICE", "Error setting data source", e);
                // Replaces the file-present notification posted just above.
                createNotification(false);
            }
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The listener is detached before stopSelf so a later completion of the shared player does
        // not call back into the stopped service.
        if (QuranVariable.getInstance().isStopService) {
            QuranVariable.getInstance().mediaPlayer.setOnCompletionListener(null);
            stopSelf();
            return;
        }
        // REPEAT_NO walks forward. After ayah 7 of a 7-ayah surah, the ayah becomes 8, exceeds
        // totalAyat and resets to 0, and the next surah starts with its ayah-0 file.
        if (QuranVariable.getInstance().repeatMode == QuranVariable.REPEAT_NO) {

            QuranVariable.getInstance().currentPlayAyyah++;
            if (QuranVariable.getInstance().currentPlayAyyah <= currentSurah.totalAyat) {
                playSong();
            } else {
                QuranVariable.getInstance().currentPlayAyyah = 0;
                if (QuranVariable.getInstance().currentPlaySurah < 114) {
                    QuranVariable.getInstance().currentPlaySurah++;
                    currentSurah = QuranVariable.getInstance().listSurahs
                            .get(QuranVariable.getInstance().currentPlaySurah - 1);
                    // If the next surah is not fully downloaded, only the notification is shown
                    // and playback halts, with currentPlaySurah already advanced.
                    if (!QuranVariable.checkAudioSurahComplete(QuranVariable.getInstance().currentPlaySurah)) {
                        createNotification(false);
                    } else {
                        Log.w(tag, "FINISHED SURAH");
                        playSong();
                    }
                } else {
                    // After surah 114 nothing more plays and the notification is cleared, with the
                    // ayah left at 0.
                    removeNotification();
                }
            }
        } else if (QuranVariable.getInstance().repeatMode == QuranVariable.REPEAT_AYYAH) {
            Log.w(tag, "REPEAT AYYAH LANGSUNG PLAY AJA");
            // Ayah 0 is raised to 1 so the repeat loops a real ayah rather than the ayah-0 file.
            if (QuranVariable.getInstance().currentPlayAyyah == 0) {
                QuranVariable.getInstance().currentPlayAyyah = 1;
            }
            playSong();
        } else if (QuranVariable.getInstance().repeatMode == QuranVariable.REPEAT_SURAH) {
            // REPEAT_SURAH wraps past the last ayah to 0, so a 7-ayah surah plays 6, 7, its ayah-0
            // file, then 1 again.
            QuranVariable.getInstance().currentPlayAyyah++;
            if (QuranVariable.getInstance().currentPlayAyyah > currentSurah.totalAyat) {
                QuranVariable.getInstance().currentPlayAyyah = 0;
            }
            Log.w(tag, "REPEAT Surah AYYAH = " + QuranVariable.getInstance().currentPlayAyyah);
            playSong();
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
