/*
 * Robolectric tests that drive MainActivity through the surah and ayah lists, name autocomplete,
 * search, the rate dialog, bookmark removal from the reading screen, a short downloaded
 * translation, and tab switching after a recreate. Each test builds its own activity. The
 * QuranVariable singleton carries surah, ayah and translation across tests, so it is reset after
 * every test. The helpers tap, search, rateDialog and answer stand in for user actions, and until
 * waits for background work that posts back to the main looper.
 */
package com.calvirio.apps.quranandroid2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.portrait.BacaQuranSurahActivityPotrait;
import com.calvirio.apps.quranandroid2.utils.QuranGenerator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * JUnit runs this after every test, including a failed one, so a translation chosen by one
     * test cannot leak into the next.
     */
    @After
    public void defaultTranslation() {
        // the singleton outlives a test; loadSetting keeps its value when no setting is stored
        QuranVariable.getInstance().translasiLanguage = QuranVariable.DEFAULT_TRANSLASI;
    }

    /** Bounded wait for work on background threads that posts back to the paused main looper. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, for at most 150 rounds of 20 ms, about 3 s.
        // On timeout it returns quietly, so the caller's next assertion reports the failure.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Results posted from background threads wait in the paused main looper until it is
            // idled here.
            ShadowLooper.idleMainLooper();
        }
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Fragment transactions from the tab click are committed at once, so the new fragment's
        // views exist before the test looks them up.
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** Job 3: a tapped surah lists its ayahs 1..totalAyat; a name picked in the autocomplete box selects its surah. */
    @Test
    public void surahListAndFindByName() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView surahs = main.findViewById(R.id.listSurah);
        ListView ayahs = main.findViewById(R.id.listAyyah);
        // Position 1 is the second surah, which has 286 ayahs. The ayah adapter holds their
        // numbers as strings, so item 285 is "286".
        surahs.getAdapter().getView(1, null, surahs).performClick();
        assertEquals(286, ayahs.getAdapter().getCount());
        assertEquals("286", ayahs.getAdapter().getItem(285));

        AutoCompleteTextView box = main.findViewById(R.id.autoCompleteTextView1);
        box.requestFocus();
        // Setting the text starts the adapter's filtering off the main thread, so until waits for
        // the single suggestion.
        box.setText("yaas");
        until(() -> box.getAdapter().getCount() == 1);
        box.showDropDown();
        ShadowLooper.idleMainLooper();
        // Committing the completion stands in for picking "Yaasiin" from the dropdown. Surah 36
        // then gives an ayah list of 83 rows.
        box.onCommitCompletion(new CompletionInfo(0, 0, "Yaasiin"));
        assertEquals("Yaasiin", box.getText().toString());
        assertEquals(36, QuranVariable.getInstance().surah);
        assertEquals(83, ayahs.getAdapter().getCount());
    }

    private static ExpandableListView search(MainActivity main, String word) {
        EditText box = main.findViewById(R.id.editSearch);
        box.setText(word);
        // Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key and
        // runs the screen's editor-action handling.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return main.findViewById(R.id.expandableListView1);
    }

    /** Job 5: the search action lists the hits grouped by surah; a hit opens the reader at its ayah; no hit lists nothing. */
    @Test
    public void searchListsHitsAndOpensReader() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main, R.id.searchLayout);
        ExpandableListView list = search(main, "3:20");
        // placeholder lines are "surah:ayah": 3:20 and 3:200, then 13:20, ...
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 1);
        // Group 0 is surah 3, whose matches for "3:20" are 3:20 and 3:200, so its child 1 reads
        // "3:200".
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("3:200", ((TextView) list.getExpandableListAdapter().getChildView(0, 1, false, null, list)
                .findViewById(R.id.TextBookmark)).getText().toString());
        View group = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        assertEquals("13. Ar-Ra'd", ((TextView) group.findViewById(R.id.surahtitle)).getText().toString());

        list.expandGroup(0);
        // With group 0 expanded, the flat positions are 0 for the group header, 1 for 3:20 and 2
        // for 3:200. Clicking position 2 must therefore set surah 3 and ayah 200.
        list.performItemClick(null, 2, 0);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(BacaQuranSurahActivityPotrait.class.getName(), reader.getComponent().getClassName());
        assertEquals(3, QuranVariable.getInstance().surah);
        assertEquals(200, QuranVariable.getInstance().ayyah);

        // A word with no match leaves the adapter with zero groups rather than an empty group.
        assertEquals(0, search(main, "no such word").getExpandableListAdapter().getGroupCount());
    }

    private static AlertDialog rateDialog(MainActivity main) {
        tap(main, R.id.buttonRateApp);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title check confirms the latest dialog is the rate prompt and not another dialog
        // shown by the activity.
        assertEquals(main.getString(R.string.give_rate), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /** An app (browser or store) answers the url. */
    private static void answer(MainActivity main, String url) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "app.example";
        app.activityInfo.name = "app.example.View";
        // Registering a ResolveInfo for the VIEW intent on this exact URL lets the package manager
        // resolve it to a made-up app.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), app);
    }

    /** Job 7: Feedback opens a mail chooser; 5 stars opens the store app, or the web page when no store app answers. */
    @Test
    public void rateOpensMailStoreOrWebPage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The neutral button is Feedback. It starts a chooser wrapping a mail intent of type
        // message/rfc822.
        rateDialog(main).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());

        // From here on, Robolectric makes startActivity throw when no activity resolves the
        // intent. This makes "no store app" a real case.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=" + main.getPackageName();
        // Only the web URL resolves here, so 5 stars must fall back to the web page.
        answer(main, web);
        rateDialog(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());

        String market = "market://details?id=" + main.getPackageName();
        // Once the market URL also resolves, the store link is preferred over the web page.
        answer(main, market);
        rateDialog(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(market, shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** Job 7: the rate prompt comes by itself on the second resume; once rated it comes no more. */
    @Test
    public void ratePromptComesOnSecondResumeUntilRated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // This may be a dialog from setup, or null. Only a new instance after the second resume
        // counts as the prompt.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        controller.pause().resume();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, prompt);
        assertEquals(controller.get().getString(R.string.give_rate), shadowOf(prompt).getTitle().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Twelve more resumes after rating must show no new dialog, so the latest dialog stays the
        // same instance.
        for (int i = 0; i < 12; i++)
            controller.pause().resume();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Fault 1: a bookmark deleted in the reading screen leaves the Bookmarks tab, even the last one. */
    @Test
    public void bookmarkDeletedInReaderLeavesList() throws Exception {
        // The stored string yields exactly the one bookmark row asserted below.
        RuntimeEnvironment.getApplication().getSharedPreferences("MQ_BOOKMARKS", 0).edit().putString("bookmarks", "0,3").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main, R.id.bookmarkLayout);
        ListView bookmarks = main.findViewById(R.id.listViewBookmark);
        assertEquals(1, bookmarks.getAdapter().getCount());
        bookmarks.performItemClick(null, 0, 0);
        // The main screen stays paused, not destroyed, while the reader is in front, so its later
        // resume is what must refresh the list.
        controller.pause();

        ActivityController<BacaQuranSurahActivityPotrait> reading = Robolectric.buildActivity(
                BacaQuranSurahActivityPotrait.class, shadowOf(main).getNextStartedActivity()).setup();
        ViewGroup pager = reading.get().findViewById(R.id.awesomepager);
        ListView[] shown = new ListView[1];
        // The page in view is the pager child whose left edge equals the pager's scroll offset.
        // The wait lasts until that page has more than 3 rows, so row 3 exists.
        until(() -> {
            for (int i = 0; i < pager.getChildCount(); i++)
                if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                    shown[0] = (ListView) pager.getChildAt(i);
            return shown[0] != null && shown[0].getCount() > 3;
        });
        ListView page = shown[0];
        View row = page.getAdapter().getView(3, null, page);
        // The item click opens the row's ayah menu, whose bookmark button then removes the
        // bookmark, as the final count of 0 expects.
        page.performItemClick(row, 3, 0);
        row.findViewById(R.id.ayatImageBookmark).performClick();
        reading.pause().stop().destroy();

        // The list must be re-read on resume, because the deletion happened in another activity.
        controller.resume();
        assertEquals(0, bookmarks.getAdapter().getCount());
    }

    /** Fault 2: a downloaded translation file that is too short is skipped by the search, which goes on with the others. */
    @Test
    public void searchSkipsShortDownloadedTranslation() throws Exception {
        // Translation 64 makes the app read the files written below, in folder 64 under the
        // translation folder.
        RuntimeEnvironment.getApplication().getSharedPreferences(QuranVariable.SETTING, 0).edit().putInt("translation", 64).commit();
        File dir = new File(QuranGenerator.getFolder(), QuranGenerator.transFolder + "/64");
        dir.mkdirs();
        // A one-line file for surah 1 is the too-short translation the search must skip.
        try (FileWriter out = new FileWriter(new File(dir, "001.dat"))) {
            out.write("1:1\n");
        }
        try (FileWriter out = new FileWriter(new File(dir, "002.dat"))) {
            for (int i = 1; i <= 286; i++)
                out.write("2:" + i + "\n");
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main, R.id.searchLayout);
        // In surah 2's file, "2:25" matches 2:25 and 2:250 through 2:259, which gives 11 hits in a
        // single group.
        ExpandableListView list = search(main, "2:25");
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(11, list.getExpandableListAdapter().getChildrenCount(0));
        // The search also deletes the short file rather than only skipping it.
        assertFalse(new File(dir, "001.dat").exists());
    }

    /** Fault 3: after a recreate (rotation) the tabs still switch, with one fragment in the container. */
    @Test
    public void tabsWorkAfterRecreate() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), R.id.bookmarkLayout);
        // The recreate happens while the Bookmarks tab is showing, and the restored activity must
        // come back on the Surah tab with one fragment in the container.
        controller.recreate();
        MainActivity main = controller.get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertEquals("Surah", ((TextView) main.findViewById(R.id.textViewTitleApp)).getText().toString());
        tap(main, R.id.searchLayout);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SearchFragment);
        tap(main, R.id.surahLayout);
        // The full surah list has 114 rows, which shows the surah fragment is live again after
        // switching back.
        assertEquals(114, ((ListView) main.findViewById(R.id.listSurah)).getAdapter().getCount());
    }
}
