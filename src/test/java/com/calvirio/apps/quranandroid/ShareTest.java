package com.calvirio.apps.quranandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.MainActivity;
import com.calvirio.apps.quranandroid2.TwitterAuthorizationActivity;
import com.calvirio.apps.quranandroid2.TwitterVariable;
import com.calvirio.apps.quranandroid2.entity.NewAyat;
import com.calvirio.apps.quranandroid2.portrait.BacaQuranSurahActivityPotrait;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Feed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import stubserver.TwitterApiStandIn;
import twitter4j.Twitter;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    TwitterApiStandIn server;

    /** The stand-in Twitter API on the port that twitter4j's own test configuration (twitter4j.properties) names. */
    @Before
    public void startTwitter() throws Exception {
        server = new TwitterApiStandIn(18090, "quran2://twitter-callback");
    }

    @After
    public void stopTwitter() {
        server.stop();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** From the main screen's ayah list (surah 1) to the reading screen, then a tap on ayah 3's row opens its menu. */
    static View openAyahMenu() throws Exception {
        final Twitter before = TwitterVariable.getInstance().twitter;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView ayahs = (ListView) main.findViewById(R.id.listAyyah);
        ayahs.getAdapter().getView(2, null, ayahs).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        final BacaQuranSurahActivity reader = Robolectric.buildActivity(BacaQuranSurahActivityPotrait.class, next).setup().get();
        await(() -> TwitterVariable.getInstance().twitter != before && reader.viewArray[1] != null);
        ListView list = (ListView) reader.viewArray[reader.viewPager.getCurrentItem()].findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((NewAyat) row.getTag()).ayyahNumber == 3) {
                list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
                assertEquals(View.VISIBLE, row.findViewById(R.id.ayatMenu).getVisibility());
                return row;
            }
        }
        throw new AssertionError("no row for ayah 3");
    }

    static BacaQuranSurahActivity reader(View row) {
        return (BacaQuranSurahActivity) row.getContext();
    }

    /** Not signed in: Twitter sign-in runs through the stand-in server, the reader gets the result and posts the ayah;
     *  a reading screen opened later posts at once with the saved token. */
    @Test
    public void twitterSignsInThenPostsAyah() throws Exception {
        View row = openAyahMenu();
        BacaQuranSurahActivity reader = reader(row);
        row.findViewById(R.id.ayatImageTwitter).performClick();

        ShadowActivity.IntentForResult signIn = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(TwitterAuthorizationActivity.class.getName(), signIn.intent.getComponent().getClassName());
        TwitterAuthorizationActivity auth = Robolectric.buildActivity(TwitterAuthorizationActivity.class, signIn.intent).setup().get();
        WebView web = (WebView) auth.findViewById(R.id.web);
        await(() -> shadowOf(web).getWebViewClient() != null);
        // the WebView opens the authorisation page, which redirects to the app's callback
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        String callback = page.getHeaderField("Location");
        shadowOf(web).getWebViewClient().onPageStarted(web, callback, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, callback);
        await(auth::isFinishing);

        shadowOf(reader).receiveResult(signIn.intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        await(() -> server.statuses.size() == 1);
        // the link's c parameter is {"s":1,"a":3,"l":"id"} in Base64, on one line and URL-encoded
        String link = "http://www.studio.example/MyQuran/?c=eyJzIjoxLCJhIjozLCJsIjoiaWQifQ%3D%3D";
        assertEquals(link + "\nQuran Surah1.Al-Fatihah:3\n >>Shared from the Quran app<<", server.statuses.get(0));
        await(() -> "Tweeting succeeded".equals(ShadowToast.getTextOfLatestToast()));

        // the server takes the post only with the access token it issued, here restored from the TWITTER preferences
        row = openAyahMenu();
        row.findViewById(R.id.ayatImageTwitter).performClick();
        await(() -> server.statuses.size() == 2);
    }

    /** Facebook: the ayah menu's button logs in, gets the publish permission and publishes the feed the screen builds. */
    @Test
    public void facebookPublishesAyahFeed() throws Exception {
        View row = openAyahMenu();
        SimpleFacebook.lastPublished = null;
        row.findViewById(R.id.ayatImageFacebook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Feed feed = SimpleFacebook.lastPublished;
        assertEquals("Share Al-Quran Surah Al-Fatihah ayyah 3", feed.description);
        assertEquals("http://www.studio.example/MyQuran/?c=eyJzIjoxLCJhIjozLCJsIjoiZW4ifQ%3D%3D", feed.link);
        assertEquals("Quran", feed.name);
        assertEquals("Post succeeded", ShadowToast.getTextOfLatestToast());
    }
}
