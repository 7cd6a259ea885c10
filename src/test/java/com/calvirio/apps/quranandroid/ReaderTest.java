/*
 * Opens the reader from the main screen as a user would, then checks what it draws and keeps:
 * rows, markers, surah navigation, the ayah menu, drawer settings and the last read position.
 * Every path into the reader goes through startReader, which checks that the started intent names
 * the portrait reader, builds that activity and then settles it. settle stands in for real frames:
 * it polls the main looper and steps the pager's and drawer's scrolls until the screen is still,
 * and row, openDrawer and closeDrawer call it after each change. A restart is simulated by
 * destroying the main screen and dropping QuranVariable.instance while preferences stay.
 */
package com.calvirio.apps.quranandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.MainActivity;
import com.calvirio.apps.quranandroid2.MainScreenTest;
import com.calvirio.apps.quranandroid2.entity.NewAyat;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.portrait.BacaQuranSurahActivityPotrait;
import com.calvirio.apps.quranandroid2.widget.AyahView;
import com.calvirio.apps.quranandroid2.widget.JuzzView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The reading screen, reached from the main screen's lists as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {

    /** App singletons outlive a Robolectric test while preferences do not: each test starts as a fresh process. */
    @Before
    @After
    public void freshProcess() {
        // Running after the test as well keeps the next test class from inheriting this singleton.
        QuranVariable.instance = null;
    }

    /** Tapping ayah 2:142 opens the reader there: one row per ayah with glyphs, transliteration,
     *  translation and the juz marker, a header row, Al-Baqarah's 286 ayahs; a screenshot goes to target/. */
    @Test
    public void ayahRowOpensReaderAtThatAyah() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        BacaQuranSurahActivity reader = openFromAyahRow(main, 2, 142);
        assertEquals("Al-Baqarah", title(reader));
        ListView list = list(reader);
        // 286 ayah rows plus the header row.
        assertEquals(287, list.getCount());

        // The reader scrolls to the chosen ayah, so the first child is 2:142, not the header.
        View row = list.getChildAt(0);
        assertEquals(142, ((NewAyat) row.getTag()).ayyahNumber);
        // The glyph view holds words and has a laid-out height, so it really draws.
        assertTrue(((AyahView) row.findViewById(R.id.ayat)).getAyatImage().wordsVector.size() > 0);
        assertTrue(row.findViewById(R.id.ayat).getHeight() > 0);
        // The transliteration and translation resources here read as the ayah's reference.
        assertEquals("2:142", ((TextView) row.findViewById(R.id.latin)).getText().toString());
        assertEquals("2:142", ((TextView) row.findViewById(R.id.translation)).getText().toString());
        assertTrue(((ViewGroup) row.findViewById(R.id.LinearLayout02)).getChildAt(0) instanceof JuzzView);
        // The next row carries no marker at all.
        assertEquals(0, ((ViewGroup) list.getChildAt(1).findViewById(R.id.LinearLayout02)).getChildCount());

        // Position 0 is bound fresh, since the list has scrolled past it.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, header.findViewById(R.id.Bismillah).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.linearLayout1).getVisibility());

        MainScreenTest.screenshot(reader, "target/reader-screen.png");
    }

    /** The sajdah marker stands at a sajdah ayah (38:24); the juz marker at the ayah that opens juz 27
     *  (51:31), not at 51:1, which goes on with juz 26. */
    @Test
    public void sajdahAndJuzMarkersAtTheirAyahs() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        BacaQuranSurahActivity reader = openFromAyahRow(main, 38, 24);
        View row = list(reader).getChildAt(0);
        assertEquals(24, ((NewAyat) row.getTag()).ayyahNumber);
        // Checks for an ImageView marker here, not the JuzzView shown at a juz start.
        assertTrue(((ViewGroup) row.findViewById(R.id.LinearLayout02)).getChildAt(0) instanceof ImageView);

        reader = openFromAyahRow(main, 51, 31);
        row = list(reader).getChildAt(0);
        assertEquals(31, ((NewAyat) row.getTag()).ayyahNumber);
        assertTrue(((ViewGroup) row.findViewById(R.id.LinearLayout02)).getChildAt(0) instanceof JuzzView);
        // row scrolls back to 51:1, which must carry no juz marker.
        assertEquals(0, ((ViewGroup) row(reader, 1).findViewById(R.id.LinearLayout02)).getChildCount());
    }

    /** Next goes to the following surah and previous to the one before, wrapping 114 -> 1 and 1 -> 114;
     *  the header row, bound again for each surah, shows the bismillah but at Al-Fatihah. */
    @Test
    public void nextAndPreviousMoveBetweenSurahsWithWrap() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Starting at surah 113, two clicks on next cross the wrap from 114 to 1.
        BacaQuranSurahActivity reader = openFromAyahRow(main, 113, 1);
        assertEquals("Al-Falaq", title(reader));

        // Expected after each click: 113 to 114, then 1, then back to 114, then 113.
        String[] expected = {"An-Naas", "Al-Fatihah", "An-Naas", "Al-Falaq"};
        int[] buttons = {R.id.next_page, R.id.next_page, R.id.prev_page, R.id.prev_page};
        // Each count is ayahs plus the header: An-Naas 6 + 1 = 7, Al-Fatihah 7 + 1 = 8, Al-Falaq 5
        // + 1 = 6.
        int[] rows = {7, 8, 7, 6};
        View header = null;
        for (int i = 0; i < buttons.length; i++) {
            reader.findViewById(buttons[i]).performClick();
            settle(reader);
            assertEquals(expected[i], title(reader));
            assertEquals(rows[i], list(reader).getCount());
            // The previous header is passed back as convertView, so this checks that a reused
            // header is bound again for the new surah.
            header = list(reader).getAdapter().getView(0, header, list(reader));
            // i == 1 is Al-Fatihah, whose header hides the bismillah image.
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, header.findViewById(R.id.bismillahImage).getVisibility());
        }
    }

    /** The ayah menu adds, removes and adds again a bookmark; the Bookmarks tab lists it once,
     *  opens the reader at it and deletes it. */
    @Test
    public void bookmarkFromAyahMenuIsListedOpenedAndDeleted() throws Exception {
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        BacaQuranSurahActivity reader = openFromAyahRow(main, 1, 3);
        View row = tapFirstRow(reader);
        // Three taps add, remove and add again, leaving one bookmark.
        for (int i = 0; i < 3; i++) {
            row.findViewById(R.id.ayatImageBookmark).performClick();
        }
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        // Pauses and resumes the main screen as it does when returning to the front, before the
        // Bookmarks tab is opened.
        mainCtl.pause().resume();

        main.findViewById(R.id.bookmarkLayout).performClick();
        // Runs the pending transaction that adds the tab's fragment.
        main.getSupportFragmentManager().executePendingTransactions();
        ListView bookmarks = main.findViewById(R.id.listViewBookmark);
        assertEquals(1, bookmarks.getAdapter().getCount());
        View item = bookmarks.getAdapter().getView(0, null, bookmarks);
        assertEquals("1. Al-Fatihah ayyah 3", ((TextView) item.findViewById(R.id.TextBookmark)).getText().toString());

        // Drops earlier started intents so startReader sees only the one from the bookmark.
        shadowOf(main).clearNextStartedActivities();
        bookmarks.performItemClick(item, 0, 0);
        BacaQuranSurahActivity opened = startReader(main);
        assertEquals("Al-Fatihah", title(opened));
        assertEquals(3, ((NewAyat) list(opened).getChildAt(0).getTag()).ayyahNumber);

        item.findViewById(R.id.delete).performClick();
        assertEquals(0, bookmarks.getAdapter().getCount());
        // Deleting the last bookmark leaves an empty string saved, not a missing key.
        assertEquals("", main.getSharedPreferences("MQ_BOOKMARKS", 0).getString("bookmarks", null));
    }

    /** Copy puts the ayah's translation and reference on the clipboard; close hides the menu. */
    @Test
    public void ayahMenuCopiesAndCloses() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        BacaQuranSurahActivity reader = openFromAyahRow(main, 1, 3);
        View row = tapFirstRow(reader);

        row.findViewById(R.id.ayatImageCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the translation text first, then the Q.S. reference with the surah
        // name and ayah.
        assertEquals("1:3 Q.S. Al-Fatihah:3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(reader.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.ayatImageClose).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.ayatMenu).getVisibility());
    }

    /** Drawer settings change the rows at once and come back after the app restarts: translation
     *  off and one of the asset translations chosen, transliteration style, a tajwid colour, mushaf
     *  style, both zooms; then translation on and transliteration off. */
    @Test
    public void drawerSettingsChangeRowsAndSurviveRestart() throws Exception {
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        BacaQuranSurahActivity reader = openFromAyahRow(mainCtl.get(), 1, 1);
        View row = row(reader, 1);
        // Sizes before the changes, compared later by checkChangedRows.
        int arabicHeight = row.findViewById(R.id.ayat).getHeight();
        float latinSize = ((TextView) row.findViewById(R.id.latin)).getTextSize();
        // Ayah 1 paints this colour before the settings change.
        assertTrue(draws(row, 0xfff5841f));

        openDrawer(reader);
        // In order: translation off, the mad246 option, the Indonesian mushaf, both zoom-ins, then
        // the transliteration dialog opens.
        for (int id : new int[]{R.id.translationLayout, R.id.mad246Layout, R.id.layoutMushafIndo,
                R.id.arabicZoomIn, R.id.latinZoomIn, R.id.buttonSelectTransliteration}) {
            reader.findViewById(id).performClick();
        }
        // Picks the transliteration, then opens the translation dialog and picks from it.
        chooseInDialog("Indonesia");
        reader.findViewById(R.id.buttonSelectTranslation).performClick();
        chooseInDialog("Indonesian - Tafsir al-Jalalayn");
        closeDrawer(reader);
        checkChangedRows(reader, arabicHeight, latinSize);

        reader.onBackPressed();
        // The same checks after a restart show the settings were saved.
        reader = reopenAfterRestart(mainCtl);
        checkChangedRows(reader, arabicHeight, latinSize);
        openDrawer(reader);
        assertEquals("Indonesian - Tafsir al-Jalalayn", ((TextView) reader.findViewById(R.id.buttonSelectTranslation)).getText().toString());
        assertEquals("Indonesia", ((TextView) reader.findViewById(R.id.buttonSelectTransliteration)).getText().toString());
        // Both are toggles: translation goes back on and transliteration goes off.
        reader.findViewById(R.id.translationLayout).performClick();
        reader.findViewById(R.id.transliterationLayout).performClick();
        closeDrawer(reader);
        row = row(reader, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.translation).getVisibility());
        assertEquals("1:1", ((TextView) row.findViewById(R.id.translation)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.latin).getVisibility());
    }

    /** Leaving keeps the position read last (the list was scrolled from 2:255 to 2:200); after a
     *  restart "Last read" reopens the reader there. */
    @Test
    public void leavingSavesLastReadWhichReopensIt() throws Exception {
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        BacaQuranSurahActivity reader = openFromAyahRow(mainCtl.get(), 2, 255);
        // Scrolls the list from 2:255 to 2:200 before leaving.
        row(reader, 200);
        ListView list = list(reader);
        // The span of ayahs on screen when leaving; the reopened reader must start inside it.
        int first = ((NewAyat) list.getChildAt(0).getTag()).ayyahNumber;
        int last = ((NewAyat) list.getChildAt(list.getChildCount() - 1).getTag()).ayyahNumber;
        reader.onBackPressed();
        assertTrue(reader.isFinishing());

        reader = reopenAfterRestart(mainCtl);
        assertEquals("Al-Baqarah", title(reader));
        int shown = ((NewAyat) list(reader).getChildAt(0).getTag()).ayyahNumber;
        // Accepts any ayah that was on screen, not only ayah 200.
        assertTrue(shown + " not in " + first + ".." + last, shown >= first && shown <= last);
    }

    // --- how a user gets there -------------------------------------------------------------

    private static BacaQuranSurahActivity openFromAyahRow(MainActivity main, int surah, int ayah) throws InterruptedException {
        ListView surahs = main.findViewById(R.id.listSurah);
        // The lists are zero-based, so surah n is at position n - 1 and ayah n at n - 1.
        surahs.getAdapter().getView(surah - 1, null, surahs).performClick();
        ListView ayahs = main.findViewById(R.id.listAyyah);
        ayahs.getAdapter().getView(ayah - 1, null, ayahs).performClick();
        return startReader(main);
    }

    private static BacaQuranSurahActivity startReader(Activity from) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the tap started anything but the portrait reader.
        assertEquals(BacaQuranSurahActivityPotrait.class.getName(), next.getComponent().getClassName());
        BacaQuranSurahActivity reader = Robolectric.buildActivity(BacaQuranSurahActivityPotrait.class, next).setup().get();
        settle(reader);
        return reader;
    }

    /** The app is closed (the main screen ends), its process dies, it starts again and "Last read" is tapped. */
    private static BacaQuranSurahActivity reopenAfterRestart(ActivityController<MainActivity> mainCtl) throws InterruptedException {
        // Ends the main screen fully, then drops the singleton so the next start reloads state
        // from preferences.
        mainCtl.pause().stop().destroy();
        QuranVariable.instance = null;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.imageLastRead).performClick();
        return startReader(main);
    }

    /** Taps the top ayah row: its menu opens. */
    private static View tapFirstRow(BacaQuranSurahActivity reader) {
        ListView list = list(reader);
        View row = list.getChildAt(0);
        // Passes the list position, which already accounts for the header row.
        list.performItemClick(row, list.getFirstVisiblePosition(), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ayatMenu).getVisibility());
        return row;
    }

    private static void openDrawer(BacaQuranSurahActivity reader) throws InterruptedException {
        reader.findViewById(R.id.openTopMenu).performClick();
        settle(reader);
    }

    /** Back closes an open drawer, which applies what changed in it. */
    private static void closeDrawer(BacaQuranSurahActivity reader) throws InterruptedException {
        reader.onBackPressed();
        settle(reader);
        assertFalse(reader.isFinishing());
    }

    private static void chooseInDialog(String item) {
        // Lets the dialog posted by the last click appear.
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                // No view is needed; the dialog's listener acts on the position.
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    private static void checkChangedRows(BacaQuranSurahActivity reader, int arabicHeight, float latinSize) throws InterruptedException {
        View row = row(reader, 1);
        // Translation is off.
        assertEquals(View.GONE, row.findViewById(R.id.translation).getVisibility());
        TextView latin = row.findViewById(R.id.latin);
        assertEquals(View.VISIBLE, latin.getVisibility());
        // The chosen transliteration style uses the arialTrans typeface.
        assertEquals(QuranVariable.getInstance().arialTrans, latin.getTypeface());
        // Zoom-in made the transliteration text and the glyph view larger.
        assertTrue(latin.getTextSize() > latinSize);
        assertTrue(row.findViewById(R.id.ayat).getHeight() > arabicHeight);
        // Colours painted by ayah 1 before the change are gone.
        assertFalse(draws(row, 0xfff5841f));
        assertFalse(draws(row, 0xff00a651));
        row = row(reader, 2);
        assertTrue(draws(row, 0xff00aeef));
        assertFalse(draws(row, 0xffed2025));
        assertTrue(draws(row(reader, 5), 0xffed1c24)); // idgham bilagunah in the Indo palette
    }

    // --- looking at the screen -------------------------------------------------------------

    private static ListView list(BacaQuranSurahActivity reader) {
        return reader.viewArray[reader.viewPager.getCurrentItem()].findViewById(R.id.list);
    }

    /** Scrolls the list to this ayah's row and returns it. */
    private static View row(BacaQuranSurahActivity reader, int ayah) throws InterruptedException {
        ListView list = list(reader);
        // Row positions equal ayah numbers because the header sits at position 0, so ayah 200 is
        // position 200.
        list.setSelection(ayah);
        settle(reader);
        View row = list.getChildAt(0);
        // setSelection must have put the row at the top; the check fails if it did not.
        assertEquals(ayah, ((NewAyat) row.getTag()).ayyahNumber);
        return row;
    }

    private static String title(Activity reader) {
        return ((TextView) reader.findViewById(R.id.surahName)).getText().toString();
    }

    /** Whether the row's glyph view paints any pixel of this colour. */
    private static boolean draws(View row, int color) {
        View ayah = row.findViewById(R.id.ayat);
        // Draws the view into an offscreen ARGB bitmap, which needs the native graphics mode to
        // produce real pixels.
        Bitmap b = Bitmap.createBitmap(ayah.getWidth(), ayah.getHeight(), Bitmap.Config.ARGB_8888);
        ayah.draw(new Canvas(b));
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Needs an exact match, so blended edge pixels do not count; a single pixel is enough.
        for (int p : px) {
            if (p == color) return true;
        }
        return false;
    }

    /** A page scroll has ended when one page sits exactly in view. */
    private static boolean resting(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page is exactly in view when its left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return true;
        }
        return false;
    }

    /** Lets the reader's worker threads deliver (at most 5 s): frames advance page scrolls and the
     *  drawer until no "Generating..." dialog shows and the pager and the drawer rest. */
    private static void settle(BacaQuranSurahActivity reader) throws InterruptedException {
        DrawerLayout drawer = reader.findViewById(R.id.nav_drawer);
        // The drawer panel is the last child of the DrawerLayout.
        View menu = drawer.getChildAt(drawer.getChildCount() - 1);
        long end = System.currentTimeMillis() + 5000;
        // Needs five calm rounds in a row, and any busy round resets the count. The 5 s limit ends
        // the wait either way, and no failure is raised.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // Advances 50 ms of main-looper time per round, firing delayed tasks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // No real frames are drawn, so scroll animations are stepped by hand.
            reader.viewPager.computeScroll();
            drawer.computeScroll();
            Dialog d = ShadowDialog.getLatestDialog();
            // Busy while a progress dialog shows, the pager is between pages, the drawer is
            // visible but not open, or it counts as open while its panel is not flush with the
            // right edge.
            boolean busy = d instanceof ProgressDialog && d.isShowing()
                    || !resting(reader.viewPager)
                    || drawer.isDrawerVisible(Gravity.RIGHT) != drawer.isDrawerOpen(Gravity.RIGHT)
                    || drawer.isDrawerOpen(Gravity.RIGHT) && menu.getRight() != drawer.getWidth(); // still sliding shut
            quiet = busy ? 0 : quiet + 1;
        }
    }
}
