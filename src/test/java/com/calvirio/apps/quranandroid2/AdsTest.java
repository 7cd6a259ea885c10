package com.calvirio.apps.quranandroid2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid.PurchaseDialogActivity;
import com.calvirio.apps.quranandroid.iaputils.IabHelper;
import com.calvirio.apps.quranandroid.iaputils.Inventory;
import com.calvirio.apps.quranandroid.iaputils.Purchase;
import com.calvirio.apps.quranandroid2.portrait.BacaQuranSurahActivityPotrait;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    HttpServer server;
    String base;
    final List<String> hits = new CopyOnWriteArrayList<>();
    volatile boolean failAds;

    /** An ad server on a free local port: /ads answers `count` ads, other paths answer 200 and are noted. */
    @Before
    public void startAdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            String q = ex.getRequestURI().toString();
            hits.add(q);
            StringBuilder body = new StringBuilder(failAds ? "no ads" : "{\"ads\":[");
            for (int i = 1; !failAds && q.startsWith("/ads?") && i <= Integer.parseInt(q.replaceAll(".*&count=(\\d+).*", "$1")); i++) {
                body.append(i > 1 ? "," : "").append("{\"title\":\"Title").append(i).append("\",\"description\":\"Text").append(i)
                        .append("\",\"displayed_advertiser\":\"Shop").append(i).append("\",\"click_url\":\"").append(base).append("/click")
                        .append(i).append("\",\"imp_url\":\"").append(base).append("/imp").append(i).append("\"}");
            }
            byte[] bytes = body.append(failAds ? "" : "]}").toString().getBytes("UTF-8");
            ex.sendResponseHeaders(failAds ? 500 : 200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("fenvinor.ad.base", base);
    }

    @After
    public void stopAdServer() {
        server.stop(0);
        System.clearProperty("fenvinor.ad.base");
    }

    /** Runs the main looper's clock on until the condition holds (background fetches post their answers there), at most 5 s. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** A short pause for answers that should not come, then an idle. */
    static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    long adRequests() {
        return hits.stream().filter(h -> h.startsWith("/ads?")).count();
    }

    /** How many times the "Remove ads" buy dialog has been shown in this test. */
    static long buyDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "Remove ads".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).count();
    }

    /** Opens the reading screen from the ayah list, as a user would, and leaves it with Back. */
    static void readAndComeBack(ActivityController<MainActivity> main) {
        ListView ayahs = main.get().findViewById(R.id.listAyyah);
        ayahs.getAdapter().getView(2, null, ayahs).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        ActivityController<BacaQuranSurahActivityPotrait> reader = Robolectric.buildActivity(BacaQuranSurahActivityPotrait.class, next).setup();
        reader.get().onBackPressed();
        assertTrue(reader.get().isFinishing());
        reader.pause().stop().destroy();
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // the reader, alone in its task here, also starts MainActivity
        }
        main.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After reading, the popup shows the fetched ad; Open sends the click, Close closes, Remove Ads opens the buy dialog again. */
    @Test
    public void popupAfterReadingShowsAdAndOpenCloses() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        View popup = m.findViewById(R.id.frameIklan);
        assertTrue(waitFor(() -> m.adsModel != null));
        assertEquals(1, buyDialogs()); // the start offers it by itself; the user closes it
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        readAndComeBack(main);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("Title1\n\nText1\nby: Shop1", ((TextView) m.findViewById(R.id.textAds)).getText().toString());
        assertTrue(waitFor(() -> hits.contains("/imp1")));
        m.findViewById(R.id.buttonOpenAds).performClick();
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(base + "/click1", shadowOf(m).getNextStartedActivity().getDataString());

        assertTrue(waitFor(() -> m.adsModel != null)); // Open asked for the next ad
        readAndComeBack(main);
        assertEquals(View.VISIBLE, popup.getVisibility());
        m.findViewById(R.id.imageClose).performClick();
        assertEquals(View.GONE, popup.getVisibility());
        assertNull(shadowOf(m).getNextStartedActivity());

        assertTrue(waitFor(() -> m.adsModel != null));
        readAndComeBack(main);
        m.findViewById(R.id.buttonRemoveAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(2, buyDialogs());
    }

    /** With no ad to show (the ad server fails), coming back from reading shows the interstitial, whose close offers the buy dialog again. */
    @Test
    public void withoutAdInterstitialClosesIntoBuyDialog() throws Exception {
        failAds = true;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(() -> adRequests() == 1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        readAndComeBack(main);
        assertEquals(View.GONE, main.get().findViewById(R.id.frameIklan).getVisibility());
        assertEquals(2, buyDialogs());
    }

    /** The bookmark list gets one ad row after the first bookmark and one after the fourth, drawn by the fragment's binder; a tap opens the ad. */
    @Test
    public void bookmarkListGetsAdRowsBetweenBookmarks() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MQ_BOOKMARKS", 0).edit()
                .putString("bookmarks", "0,1A1,2A2,3A3,4A4,5A5,6").commit();
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        m.findViewById(R.id.bookmarkLayout).performClick();
        m.getSupportFragmentManager().executePendingTransactions();
        ListView list = m.findViewById(R.id.listViewBookmark);
        assertTrue(waitFor(() -> list.getAdapter().getCount() >= 8));
        settle(); // room for a second answer, if one was asked for
        assertEquals(8, list.getAdapter().getCount());
        int[] ayahs = {1, 0, 2, 3, 4, 0, 5, 6}; // 0: an ad row
        for (int i = 0; i < 8; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String text = ((TextView) row.findViewById(R.id.TextBookmark)).getText().toString();
            if (ayahs[i] == 0) {
                assertEquals("Text" + (i == 1 ? 1 : 2), text);
                assertEquals("Shop" + (i == 1 ? 1 : 2), ((TextView) row.findViewById(R.id.TextSponsor)).getText().toString());
            } else {
                assertTrue(text, text.startsWith((i + 1) + ". ") && text.endsWith(" ayyah " + ayahs[i]));
            }
        }
        list.getAdapter().getView(5, null, list).performClick();
        assertEquals(base + "/click2", shadowOf(m).getNextStartedActivity().getDataString());
    }

    /** Opening the reading screen's drawer loads an icon ad into it; a tap opens the ad. */
    @Test
    public void drawerShowsIconAd() throws Exception {
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        ListView ayahs = m.findViewById(R.id.listAyyah);
        ayahs.getAdapter().getView(2, null, ayahs).performClick();
        BacaQuranSurahActivityPotrait reader = Robolectric.buildActivity(BacaQuranSurahActivityPotrait.class,
                shadowOf(m).getNextStartedActivity()).setup().get();
        View ad = ((ViewGroup) reader.findViewById(R.id.layout_ads2)).getChildAt(0);
        assertEquals(View.GONE, ad.getVisibility());
        reader.findViewById(R.id.openTopMenu).performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        assertTrue(waitFor(() -> {
            reader.getWindow().getDecorView().draw(canvas); // drawing runs the drawer's slide
            return ad.getVisibility() == View.VISIBLE;
        }));
        assertEquals("Title1", ((TextView) ad.findViewById(R.id.custom_instream_advertiser_name)).getText().toString());
        assertEquals("Text1", ((TextView) ad.findViewById(R.id.custom_instream_ad_text)).getText().toString());
        ad.performClick();
        assertEquals(base + "/click1", shadowOf(reader).getNextStartedActivity().getDataString());
    }

    /** Unpaid: Remove Ads ends in "IN APP FAILED"; a second tap on the remove-ads row offers the dialog again; Restore finds nothing. */
    @Test
    public void buyAndRestoreAnswerUnpaid() throws Exception {
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, buyDialogs());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IN APP FAILED : Billing Unavailable", ShadowToast.getTextOfLatestToast());

        m.findViewById(R.id.removeAdsLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, buyDialogs());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // "restoring" is over
        assertEquals("IN APP FAILED : Billing Unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, m.findViewById(R.id.removeAdsLayout).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.adView).getVisibility());
    }

    /** Paid (test-only answer): Remove Ads finds it owned; the ads and the remove-ads row go, and stay gone after a restart. */
    @Test
    public void paidAnswerRemovesAds() throws Exception {
        IabHelper.owned.addPurchase(new Purchase(MainActivity.PRODUCT_ID));
        try {
            MainActivity m = Robolectric.setupActivity(MainActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, m.findViewById(R.id.removeAdsLayout).getVisibility());
            assertEquals(View.GONE, m.findViewById(R.id.adView).getVisibility());
            assertTrue(waitFor(() -> adRequests() == 1));

            m = Robolectric.setupActivity(MainActivity.class);
            m.findViewById(R.id.bookmarkLayout).performClick();
            settle();
            assertEquals(View.GONE, m.findViewById(R.id.removeAdsLayout).getVisibility());
            assertEquals(View.GONE, m.findViewById(R.id.adView).getVisibility());
            assertEquals(1, buyDialogs());
            assertEquals(1, adRequests());
        } finally {
            IabHelper.owned = new Inventory();
        }
    }

    /** PurchaseDialogActivity opens and answers through the same billing stand-in: unpaid. */
    @Test
    public void purchaseScreenAnswersUnpaid() {
        PurchaseDialogActivity p = Robolectric.setupActivity(PurchaseDialogActivity.class);
        p.buyInAppItem(MainActivity.PRODUCT_ID);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IN APP FAILED : Billing Unavailable", ShadowToast.getTextOfLatestToast());
    }
}
