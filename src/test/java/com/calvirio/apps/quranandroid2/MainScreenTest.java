/*
 * Robolectric checks of app start and main-screen navigation. The first test lets the splash
 * activity hand off to MainActivity, builds that activity from the very intent the splash sent,
 * checks the 114-row surah list and the title, and saves a screenshot. The second clicks the tab
 * layouts and presses Back, flushing the support fragment manager after each step so the fragment
 * container and title can be checked.
 */
package com.calvirio.apps.quranandroid2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.apps.quran2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /** The launcher opens the main screen, whose Surah tab lists the 114 surahs; a screenshot goes to target/. */
    @Test
    public void startShowsSurahList() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // This is the intent the splash passed to startActivity during setup; if the splash
        // started nothing, it is null and the next line throws.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the splash's own intent gives MainActivity the same extras the real launch
        // path passes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView surahs = (ListView) main.findViewById(R.id.listSurah);
        assertEquals(114, surahs.getAdapter().getCount());
        assertEquals("Surah", ((TextView) main.findViewById(R.id.textViewTitleApp)).getText().toString());

        screenshot(main, "target/main-screen.png");
    }

    /** Draws the activity's window into a PNG file (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(Activity activity, String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a view never laid out has zero width or
        // height, which createBitmap rejects.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The tabs swap the fragment and the title; Back returns to the Surah tab, then leaves. */
    @Test
    public void tabsSwitchAndBackReturnsToSurah() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView title = (TextView) main.findViewById(R.id.textViewTitleApp);

        main.findViewById(R.id.bookmarkLayout).performClick();
        // Clicks commit fragment transactions asynchronously; running them now lets
        // findFragmentById see the new fragment.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BookmarkFragment);
        assertEquals("Bookmarks", title.getText().toString());
        assertEquals(1, title.getLineCount()); // whole on one line beside Rate and Remove ads

        main.findViewById(R.id.searchLayout).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SearchFragment);
        assertEquals(main.getString(R.string.search_title), title.getText().toString());

        // Back after two tab switches is expected to land on the Surah tab, not on the Bookmarks
        // tab visited before.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChooseSurahFragment);
        assertEquals("Surah", title.getText().toString());
        assertEquals(114, ((ListView) main.findViewById(R.id.listSurah)).getAdapter().getCount());

        // A second Back on the Surah tab is expected to finish the activity rather than swap
        // fragments again.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
