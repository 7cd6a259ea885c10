/*
 * Downloads each ayah audio file of one surah in a background IntentService and reports progress
 * through an optional ResultReceiver and a notification. onHandleIntent looks the surah up in the
 * shared QuranVariable list and makes sure the reciter folder exists with checkFolder. For ayah 1
 * to totalAyat it then posts progress, refreshes the notification and fetches the file over HTTP
 * into writeToFile, unless the file is already present. The downloadCancelled flag, set by
 * DialogNotificationActivity, ends the loop early. A run that gets past the surah check ends in
 * one DOWNLOAD_STATUS message (finish, cancelled or fail), sent with result code DOWNLOAD_DATA.
 */
package com.calvirio.apps.quranandroid;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.entity.Surah;
import com.calvirio.apps.quranandroid2.utils.Log;
import com.calvirio.apps.quranandroid2.utils.QuranGenerator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends IntentService {
    /**
     * Fixed id used both for posting and for cancelling, so each ayah's notification replaces the
     * previous one and a single cancel removes it.
     */
    final int NOTIFICATION_ID = 61;

    public static final String DOWNLOAD_PROGRESS = "DOWNLOAD_PROGRESS";
    public static final String DOWNLOAD_STATUS = "DOWNLOAD_STATUS";

    /**
     * Values sent under DOWNLOAD_STATUS; in-progress messages also carry the current ayah number
     * under DOWNLOAD_PROGRESS.
     */
    public static final int DOWNLOAD_STATUS_INPROGRESS = 0;
    public static final int DOWNLOAD_STATUS_FINISH = 1;
    public static final int DOWNLOAD_STATUS_CANCELLED = 2;
    public static final int DOWNLOAD_STATUS_FAIL = -1;

    public static final int DOWNLOAD_DATA = 8344;

    private static String tag = "DownloadService";

    // Must create a default constructor
    public DownloadService() {
        // Used to name the worker thread, important only for debugging.

        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // A missing extra gives -1, which fails the check below, so the intent is dropped without
        // any receiver message.
        int surahInt = intent.getIntExtra(QuranVariable.DOWNLOAD_SURAH, -1);
        Log.w(tag, "STARTING SERVICE SURAH : " + surahInt);
        if (surahInt > 0) {
            // Surahs are numbered from 1 while listSurahs is indexed from 0, so surah 2 is element
            // 1.
            Surah surah = QuranVariable.getInstance().listSurahs.get(surahInt - 1);
            ResultReceiver receiver = intent.getParcelableExtra("receiver");
            // If the reciter folder cannot be created, one FAIL status is sent and no download is
            // attempted.
            if (!checkFolder()) {
                if (receiver != null) {
                    Bundle b = new Bundle();
                    b.putInt(DOWNLOAD_STATUS, DOWNLOAD_STATUS_FAIL);
                    receiver.send(DOWNLOAD_DATA, b);
                }
            } else {
                // 1-based ayah counter. It also advances past files that already exist, so
                // progress still runs from 1 to totalAyat.
                int started = 1;

                try {

                    // The cancel flag is read only here, before each ayah, so a cancel takes
                    // effect once the file in progress is written.
                    while (started <= surah.totalAyat
                            && !QuranVariable.getInstance().downloadCancelled) {
                        Log.w(tag, "LOOP " + started);
                        if (receiver != null) {
                            Bundle b = new Bundle();
                            b.putInt(DOWNLOAD_PROGRESS, started);
                            b.putInt(DOWNLOAD_STATUS, DOWNLOAD_STATUS_INPROGRESS);
                            receiver.send(DOWNLOAD_DATA, b);
                        }
                        createNotification(surahInt, started);
                        // When checkAudio reports this surah and ayah as present, the network step
                        // is skipped, so running a surah again fetches only the files that are
                        // absent.
                        if (!QuranVariable.checkAudio(surahInt, started, 0)) {
                            Log.w("DOWNLOAD SERVICE", "STARTING DOWNLOAD AYYAH " + started);
                            // The base URL is the quran.audio.portal system property when set,
                            // otherwise QuranVariable.portal. The file name joins zeroString of
                            // the surah and of the ayah, the same scheme writeToFile and
                            // MusicService.playSong use.
                            String downloadURL = System.getProperty("quran.audio.portal", QuranVariable.portal) + "/"
                                    + QuranGenerator.zeroString(surahInt)
                                    + QuranGenerator.zeroString(started) + ".mp3";
                            URL url = new URL(downloadURL);
                            URLConnection connection = url.openConnection();
                            // 30-second connect and read timeouts turn a stalled connection into
                            // an IOException, which the catch below reports as FAIL.
                            connection.setConnectTimeout(30000);
                            connection.setReadTimeout(30000);
                            connection.connect();
                            InputStream input = new BufferedInputStream(connection.getInputStream());

                            // The stream is closed here because writeToFile leaves closing to its
                            // caller, even when it throws.
                            try {
                                writeToFile(surahInt, started, input);
                            } finally {
                                input.close();
                            }
                        }
                        started++;

                    }
                    // Reached when the loop ends normally, after the last ayah or on cancel; the
                    // notification is removed before the final status is sent.
                    NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    mNotifyMgr.cancel(NOTIFICATION_ID);
                    if (QuranVariable.getInstance().downloadCancelled) {
                        if (receiver != null) {
                            Bundle b = new Bundle();
                            b.putInt(DOWNLOAD_STATUS, DOWNLOAD_STATUS_CANCELLED);
                            receiver.send(DOWNLOAD_DATA, b);
                        }
                    }

                    else {

                        if (receiver != null) {
                            Bundle b = new Bundle();
                            b.putInt(DOWNLOAD_STATUS, DOWNLOAD_STATUS_FINISH);
                            receiver.send(DOWNLOAD_DATA, b);
                        }
                    }

                } catch (IOException e) {
                    // Any IOException aborts the remaining ayat. Files already written stay on
                    // disk, since writeToFile deletes only the one it was writing.
                    e.printStackTrace();
                    NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    mNotifyMgr.cancel(NOTIFICATION_ID);
                    if (receiver != null) {
                        Bundle b = new Bundle();
                        b.putInt(DOWNLOAD_STATUS, DOWNLOAD_STATUS_FAIL);
                        receiver.send(DOWNLOAD_DATA, b);
                    }
                }
            }

        }
    }

    /**
     * Returns true when the reciter directory exists, creating it with mkdirs if needed; it
     * returns false only when the folder is still absent afterwards.
     */
    public static boolean checkFolder() {
        File folder = new File(QuranGenerator.getFolder(), "reciter" + File.separator
                + QuranVariable.RECITER);
        if (!folder.exists()) {
            folder.mkdirs();

            if (!folder.exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the stream to the surah/ayah file, replacing any earlier content, and adds each
     * chunk's size to TOTAL_DOWNLOAD. It does not close the input stream; the caller does. On an
     * IOException the partial file is deleted and the exception is rethrown to the caller.
     */
    public static void writeToFile(int surahid, int ayyah, InputStream is) throws IOException {
        // The folder is not created here. If it is missing, createNewFile throws and the exception
        // is rethrown, so checkFolder has to run first, as onHandleIntent does.
        File folder = new File(QuranGenerator.getFolder(), "reciter" + File.separator
                + QuranVariable.RECITER);

        File file = new File(folder, QuranGenerator.zeroString(surahid)
                + QuranGenerator.zeroString(ayyah) + ".mp3");

        FileOutputStream fOut = null;
        try {

            file.createNewFile();
            fOut = new FileOutputStream(file);

            // 100 KB read buffer; a read may return fewer bytes, and only bufferLength bytes are
            // written each time.
            byte[] buffer = new byte[102400];
            int bufferLength = 0; // used to store a temporary size of the buffer

            // now, read through the input buffer and write the contents to the
            // file
            while ((bufferLength = is.read(buffer)) != -1) {
                // add the data in the buffer to the file in the file output
                // stream
                fOut.write(buffer, 0, bufferLength);
                // add up the size so we know how much is downloaded
                QuranVariable.getInstance().TOTAL_DOWNLOAD += bufferLength;

            }
            fOut.close();

        } catch (IOException e) {

            e.printStackTrace();
            if (fOut != null) {
                fOut.close();
            }
            file.delete();
            throw e;
        }

    }

    /**
     * Posts or replaces the progress notification for a 1-based surah number and the current ayah.
     */
    public void createNotification(int surahInt, int ayyah) {
        String surahName = QuranVariable.getInstance().listSurahs.get(surahInt - 1).surahName;
        // prepare intent which is triggered if the
        // notification is selected
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher).setContentTitle(getString(R.string.app_name))
                .setContentText("Downloading Surah " + surahName + " " + getString(R.string.ayyah)
                        + " " + ayyah);
        // Tapping opens DialogNotificationActivity, where the user can set the cancel flag.
        // FLAG_UPDATE_CURRENT makes the single PendingIntent (request code 0) carry the latest
        // extras.
        Intent intentNotify = new Intent(this, DialogNotificationActivity.class);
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
}
