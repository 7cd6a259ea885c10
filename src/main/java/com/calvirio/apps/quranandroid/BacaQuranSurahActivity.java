/*
 * Shows one surah at a time as a list of ayah rows inside a three-page pager, with a right-hand
 * drawer of reading settings and a per-ayah menu for bookmarking, playback, copying and sharing.
 * onCreate wires the views, and onPostCreate builds the first surah on a worker thread, posting
 * its rows to the adapter through the main-thread handler. A settled swipe or an arrow tap changes
 * the surah number, and generateSurah refills the middle page. Reading position, settings and the
 * one MediaPlayer live in the QuranVariable singleton. Drawer changes are saved and applied when
 * it closes, and playback advances through the player's completion callback.
 */
package com.calvirio.apps.quranandroid;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;
import com.fenvinor.android.sdk.AppDavis;
import com.fenvinor.android.sdk.icon.ADVSIconAdLoader;
import com.fenvinor.android.sdk.icon.IconAdView2;
import com.fenvinor.android.sdk.model.IconInfoModelImpl;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnNewPermissionsListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.MainActivity;
import com.calvirio.apps.quranandroid2.TwitterAuthorizationActivity;
import com.calvirio.apps.quranandroid2.TwitterVariable;
import com.calvirio.apps.quranandroid2.entity.BookmarkEntity;
import com.calvirio.apps.quranandroid2.entity.GlobalVariable;
import com.calvirio.apps.quranandroid2.entity.NewAyat;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.entity.Surah;
import com.calvirio.apps.quranandroid2.entity.SurahImage;
import com.calvirio.apps.quranandroid2.entity.TranslationEntity;
import com.calvirio.apps.quranandroid2.permission.MainActivityPermissionInterface;
import com.calvirio.apps.quranandroid2.permission.MainActivityPermissionsDispatcher;
import com.calvirio.apps.quranandroid2.permission.PermissionRequest;
import com.calvirio.apps.quranandroid2.utils.DownloadListenerTWS;
import com.calvirio.apps.quranandroid2.utils.Factory;
import com.calvirio.apps.quranandroid2.utils.Log;
import com.calvirio.apps.quranandroid2.utils.MyClipboardManager;
import com.calvirio.apps.quranandroid2.utils.QuranGenerator;
import com.calvirio.apps.quranandroid2.utils.TajwidType;
import com.calvirio.apps.quranandroid2.widget.CustomViewPager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The activity is its own listener for drawer and arrow clicks, pager changes, list row taps and
 * player completion. It also implements the permission interface, so the permissions dispatcher
 * can call processStoragePermission once storage access is granted.
 */
public class BacaQuranSurahActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, MediaPlayer.OnCompletionListener, MainActivityPermissionInterface {

    /**
     * Integer ids for activity-managed dialogs. downloadAllAudio passes DIALOG_PAID to showDialog
     * when a free user is over the download allowance.
     */
    public static final int DIALOG_CLICK = 1;

    public static final int DIALOG_LANGUAGE = 2;
    public static final int DIALOG_WARNA = 3;
    public static final int DIALOG_LANGUAGE_TUTORIAL = 4;
    public static final int DIALOG_TAJWID_TUTORIAL = 5;
    public static final int DIALOG_BOOKMARK_TUTORIAL = 6;
    public static final int DIALOG_SHARE_TUTORIAL = 7;

    public static final int DIALOG_PAID = 8;
    public static final int DIALOG_PLAY = 9;
    public static final int DIALOG_DOWNLOAD = 10;
    public static final int DIALOG_ASMABUY = 11;
    public static final int DIALOG_VISUAL_OPTION = 12;
    public static final int DIALOG_REPEAT_SURAH = 13;
    public static final int DIALOG_REPEAT_MODE = 14;

    /**
     * SharedPreferences file for bookmarks. The whole list is stored as one string under the key
     * "bookmarks", written by QuranVariable.createStringBookmarks and read back by
     * QuranVariable.parseBookmarks.
     */
    public static final String BOOKMARK_PREF_NAME = "MQ_BOOKMARKS";
    protected static final String tag = "BacaQuranActivity";
    /**
     * Shared progress dialog. Both generateSurah and the translation download in
     * setExternalTranslation assign it, so a later assignment replaces the reference that an
     * earlier dismissal would have used.
     */
    protected ProgressDialog dialog;

    /**
     * Set to the clicked ayah's surah when the user agrees to download missing recitation audio.
     */
    protected Surah activeSurah;

    /**
     * The ayah that menu actions (bookmark, copy, share, play) act on. onItemClick, doPlay and
     * toggleBookmark set it from the tag of the row held in lastAyyatClicked.
     */
    protected NewAyat ayatImage;
    /**
     * Updated in getView to the most recently bound ayah row, skipping the leading row.
     * exitBacaQuran stores its surah and ayah as the reading position to return to.
     */
    protected NewAyat lastAyat;
    protected SurahImage surahImage;
    /**
     * The ayah whose audio is playing or was last played. playAudio and playBismillah build the
     * file or clip from its surah and ayah numbers.
     */
    protected NewAyat recentAudio;
    /**
     * Adapter position of the ayah being played. Position 0 is the leading row added before the
     * ayahs, so the first ayah sits at position 1 and ayah n at position n.
     */
    protected int currentIndexAudio = 0;
    /**
     * In-memory copy of the stored bookmarks. isBookmarked checks it on every row bind, and
     * saveNewBookmark and deleteBookmark keep it in step with the preferences.
     */
    protected ArrayList<BookmarkEntity> bookmarks = new ArrayList<BookmarkEntity>();

    /**
     * True while sequential playback is active. next(), prev() and playAudio do nothing when it is
     * false, and onItemClick ignores row taps while it is true.
     */
    protected boolean play = false;
    protected Handler handler;
    protected boolean showBuy = false;
    protected boolean isRedraw = false;
    private int currentPage = 0;
    /**
     * The pager always has three pages, and viewArray holds their root views. After any
     * regeneration the surah being read is on page 1, and pages 0 and 2 serve as swipe targets
     * that trigger a surah change.
     */
    protected final int totalArray = 3;
    protected View[] viewArray = new View[totalArray];
    protected int[] viewIndex = new int[totalArray];
    private AwesomePagerAdapterCont awesomeAdapter;
    private View currentView;
    protected boolean isFirstLoad = true;
    /**
     * focusPage is the page last reported by onPageSelected. prevFocus is the page that
     * regeneration last ran for, and onPageScrollStateChanged compares the two to decide whether
     * to rebuild.
     */
    protected int firstPage = 0;
    protected int focusPage = 0;
    private int prevFocus;
    /**
     * Change flags set while the drawer is open. togleTopMenu clears them when the drawer opens
     * and, on close, reapplies only the parts whose flag is set.
     */
    boolean isTajweedChange = false;
    boolean isTranslationChange = false;
    boolean isTransliterationChange = false;
    protected LayoutInflater inflater;

    protected Button settingButton;
    private ListView listView;
    protected CustomViewPager viewPager;
    protected ListAyatAdapter adapter;

    protected ArrayList<SurahImage> listSurahImage = new ArrayList<SurahImage>();

    protected ImageView facebook;
    protected ImageView bookmark;
    protected ImageView playStop;
    protected ImageView repeat;
    protected ImageView openTopMenu;
    protected ImageView checkPoint;
    LinearLayout layoutRepeatAyyah, layoutRepeatNo, layoutRepeatSurah;

    protected boolean isAlreadyClicked = false;
    protected boolean calledFromAyat = false;

    boolean isFinishedGenerate = false;
    /**
     * Set only when the user picks a mushaf type different from the current one. On drawer close
     * it makes togleTopMenu call refreshQuran, which regenerates the whole surah instead of
     * applying the smaller changes.
     */
    protected boolean isMushafChange = false;

    // DRAWER ELEMENTS ////////////

    protected LinearLayout translation;
    protected LinearLayout transliteration;
    protected LinearLayout layoutMushafMadina;
    protected LinearLayout layoutMushafIndo;
    protected LinearLayout idghomBilagunah;
    protected LinearLayout madd246;
    protected LinearLayout madd45;
    protected LinearLayout madd6;
    protected LinearLayout idgham;
    protected LinearLayout ikhfa;
    protected LinearLayout iqlab;
    protected LinearLayout qalqalah;
    protected Button buttonSelectTranslation;
    protected Button buttonSelectTransliteration;
    protected ImageView arabicZoomIn, arabicZoomOut, latinZoomIn, latinZoomout;
    protected ImageView nextPage, prevPage;
    protected TextView pageNo;
    protected TextView surahName;

    /**
     * Translation choices, built once on first use by getTransLationList. Each entry pairs the id
     * stored in translasiLanguage with its display name.
     */
    private final ArrayList<TranslationEntity> translation_options = new ArrayList<TranslationEntity>();

    private DrawerLayout mDrawerLayout;
    private Toolbar mToolbar;

    /**
     * Row view whose ayah menu or audio panel was last opened. The playback, bookmark and download
     * paths show and hide panels on it and read its tag to learn which ayah is meant.
     */
    private View lastAyyatClicked = null;
    /**
     * Adapter position whose row should keep its menu or audio panel open when the row is rebound
     * after recycling. -1 means none.
     */
    private int clickedAyyatIndex = -1;
    /**
     * Height of the ayah menu in pixels. -1 means not measured, 1 means a measurement listener is
     * pending, and any larger value is the measured height. getView only manages menu visibility
     * once it is above 1.
     */
    private int ayatPopHeight = -1;

    /**
     * Ayah number at which playback was paused, or -1. doPlay resumes the existing player only
     * when the tapped ayah has this number; any other ayah starts fresh through play().
     */
    private int pausedIndex = -1;
    /**
     * True from an arrow tap or swipe-settle until generateSurah's worker finishes. While true,
     * the arrow buttons ignore taps.
     */
    private boolean isProcessGenerating = false;
    /**
     * False while DownloadService is fetching audio. During that time doPlay only shows a toast,
     * and DownloadReceiver sets it back to true on finish, failure or cancel.
     */
    protected boolean downloadFinish = true;

    // FB & TWITTER
    private boolean useFacebook = true;

    private SimpleFacebook mSimpleFacebook;
    private OnLoginListener mOnLoginListener;
    private Feed feed;

    private boolean useTwitter = true;

    private Twitter twitter;
    private String twitterMessage;
    private static final int REQUEST_CODE_FACEBOOK = 1;
    /**
     * Request code for TwitterAuthorizationActivity, matched in onActivityResult to post the
     * pending tweet.
     */
    private static final int REQUEST_CODE_SHARE_TWITTER = 11;

    /////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBuy = false;
        // Tells other screens, through the global singleton, that the reader was opened.
        GlobalVariable.getInstance().fromReadQuran = true;
        // Loads the typefaces into the singleton before any ayah row is built.
        QuranVariable.getInstance().initTypeface(this);
        this.setContentView(R.layout.read_quran_wdrawer);

        Log.w("STARTING BacaQuranActivity", "NAHA TAMPILANNA TEU KALUAR ???? ");

        mDrawerLayout =
                (DrawerLayout) findViewById(R.id.nav_drawer);

        // Opening the drawer loads its controls from the current settings and clears the change
        // flags. Closing it saves the settings and applies whatever changed; both go through
        // togleTopMenu.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                togleTopMenu(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                togleTopMenu(false);
            }
        });

        setUpNavDrawer();
        QuranVariable.getInstance();
        // Copies the screen width into QuranGenerator's static field before onPostCreate asks it
        // to build the first surah.
        QuranGenerator.displayWidth = QuranVariable.getInstance().screenWidth;

        this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.openTopMenu = (ImageView) this.findViewById(R.id.openTopMenu);
        this.openTopMenu.setOnClickListener(this);
        this.translation = (LinearLayout) this.findViewById(R.id.translationLayout);
        this.translation.setOnClickListener(this);
        this.transliteration = (LinearLayout) this.findViewById(R.id.transliterationLayout);
        this.transliteration.setOnClickListener(this);
        this.idghomBilagunah = (LinearLayout) this.findViewById(R.id.idghomBilagunahLayout);
        this.idghomBilagunah.setOnClickListener(this);
        this.madd246 = (LinearLayout) this.findViewById(R.id.mad246Layout);
        this.madd246.setOnClickListener(this);
        this.madd45 = (LinearLayout) this.findViewById(R.id.mad45Layout);
        this.madd45.setOnClickListener(this);
        this.madd6 = (LinearLayout) this.findViewById(R.id.mad6Layout);
        this.madd6.setOnClickListener(this);
        this.idgham = (LinearLayout) this.findViewById(R.id.idghomLayout);
        this.idgham.setOnClickListener(this);
        this.ikhfa = (LinearLayout) this.findViewById(R.id.ikhfaLayout);
        this.ikhfa.setOnClickListener(this);
        this.iqlab = (LinearLayout) this.findViewById(R.id.iqlabLayout);
        this.iqlab.setOnClickListener(this);
        this.qalqalah = (LinearLayout) this.findViewById(R.id.qalqalahLayout);
        this.qalqalah.setOnClickListener(this);
        this.buttonSelectTranslation = (Button) this.findViewById(R.id.buttonSelectTranslation);
        this.buttonSelectTranslation.setOnClickListener(this);
        this.buttonSelectTransliteration = (Button) this.findViewById(R.id.buttonSelectTransliteration);
        this.buttonSelectTransliteration.setOnClickListener(this);
        this.layoutMushafIndo = (LinearLayout) this.findViewById(R.id.layoutMushafIndo);
        this.layoutMushafIndo.setOnClickListener(this);
        this.layoutMushafMadina = (LinearLayout) this.findViewById(R.id.layoutMushafMadina);
        this.layoutMushafMadina.setOnClickListener(this);

        if (QuranVariable.getInstance().screenWidth <= 600 && QuranVariable.getInstance().screenHeight > 600) {
        }
        this.nextPage = (ImageView) this.findViewById(R.id.next_page);
        this.prevPage = (ImageView) this.findViewById(R.id.prev_page);
        this.nextPage.setOnClickListener(this);
        this.prevPage.setOnClickListener(this);

        this.arabicZoomIn = (ImageView) this.findViewById(R.id.arabicZoomIn);
        this.arabicZoomIn.setOnClickListener(this);
        this.arabicZoomOut = (ImageView) this.findViewById(R.id.arabicZoomOut);
        this.arabicZoomOut.setOnClickListener(this);

        this.latinZoomIn = (ImageView) this.findViewById(R.id.latinZoomIn);
        this.latinZoomIn.setOnClickListener(this);
        this.latinZoomout = (ImageView) this.findViewById(R.id.latinZoomout);
        this.latinZoomout.setOnClickListener(this);
        this.handler = new Handler();

        // The player lives in the singleton and is only created when missing. Audio that kept
        // playing after an earlier screen therefore continues, and onPostCreate later notices it
        // through isPlaying.
        if (QuranVariable.getInstance().mediaPlayer == null) {
            QuranVariable.getInstance().mediaPlayer = new MediaPlayer();
        }

        // A mushafType of 1 ticks the Indo option, and any other value ticks Madina. onClick and
        // tajweedColorChange use the same split.
        if (QuranVariable.getInstance().mushafType == 1) {
            ((ImageView) this.layoutMushafIndo.getChildAt(0)).setImageResource(R.drawable.checked);
            ((ImageView) this.layoutMushafMadina.getChildAt(0)).setImageResource(R.drawable.unchecked);
        } else {
            ((ImageView) this.layoutMushafIndo.getChildAt(0)).setImageResource(R.drawable.unchecked);
            ((ImageView) this.layoutMushafMadina.getChildAt(0)).setImageResource(R.drawable.checked);
        }

        // Creates the list adapter and the pager. onPostCreate's worker attaches that same adapter
        // to the first page's list, so this must run before it.
        this.onCreateExtended();
        this.loadBookmarks();

        this.layoutRepeatNo = (LinearLayout) this.findViewById(R.id.layoutRepeatNo);
        this.layoutRepeatNo.setOnClickListener(this);
        this.layoutRepeatAyyah = (LinearLayout) this.findViewById(R.id.layoutRepeatAyyah);
        this.layoutRepeatAyyah.setOnClickListener(this);
        this.layoutRepeatSurah = (LinearLayout) this.findViewById(R.id.layoutRepeatSurah);
        this.layoutRepeatSurah.setOnClickListener(this);

        // The "surah_ayyah" boolean in the "Quran" preferences is read as the ads-removed flag.
        // The icon ad view and its loader are set up only when it is false, and iconAdLoader stays
        // null otherwise; every later ad call checks for that null.
        SharedPreferences pref = this.getSharedPreferences("Quran", 0);
        QuranVariable.getInstance().isRemovedAds = pref.getBoolean("surah_ayyah", false);

        if (!QuranVariable.getInstance().isRemovedAds) {

            AppDavis.init(this, getString(R.string.freak_media_id));
            iconAdLoader = AppDavis.createIconAdLoader(this, getString(R.string.freak_adspot_id));

            // Subclassed so that each bound ad item also marks its text view selected.
            this.headerAds = new IconAdView2(this, R.layout.ad_view_panjang) {
                @Override
                public void setItem(IconInfoModelImpl model) {
                    super.setItem(model);
                    adText.setSelected(true);
                }
            };

            ((TextView) headerAds.findViewById(R.id.custom_instream_advertiser_name)).setTextColor(0xFF736D6D);
            ((TextView) headerAds.findViewById(R.id.custom_instream_sponsor_name)).setTextColor(0xFF736D6D);
            ((TextView) headerAds.findViewById(R.id.custom_instream_ad_text)).setTextColor(0xFF736D6D);


            // The ad view starts hidden and is handed to the loader. Loading is only requested
            // when the drawer opens, in togleTopMenu.
            headerAds.setVisibility(View.GONE);
            iconAdLoader.addIconView(headerAds);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            ((LinearLayout) this.findViewById(R.id.layout_ads2)).addView(headerAds, params);
            // Refresh interval of 120 handed to the loader. Auto-refresh is stopped when the
            // drawer closes and in exitBacaQuran.
            iconAdLoader.setRefreshInterval(120);

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only a second back leaves the screen.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawers();
        } else {

            // The completion listener is detached first, so a clip that finishes later no longer
            // drives next() in this activity. If audio is still playing, the user is asked whether
            // to continue it in the background.
            QuranVariable.getInstance().mediaPlayer.setOnCompletionListener(null);
            if (QuranVariable.getInstance().mediaPlayer.isPlaying()) {
                showDialogPlayBackground();
            } else {
                exitBacaQuran();
            }
        }
    }

    public void exitBacaQuran() {
        // Keeps the last bound ayah as the reading position, in the 1-based surah number and ayah
        // number the singleton uses.
        if (this.lastAyat != null) {
            QuranVariable.getInstance().surah = this.lastAyat.surahIndex;
            QuranVariable.getInstance().ayyah = this.lastAyat.ayyahNumber;
        }
        // When this activity is the only one in its task, MainActivity is started so that
        // finishing leaves a screen behind.
        if (this.isTaskRoot()) {
            Intent myIntent = new Intent(this, MainActivity.class);
            startActivity(myIntent);
        }
        if (this.iconAdLoader != null) {
            this.iconAdLoader.stopAutoRefreshing();
        }
        // Flag for the next screen, set just before finish.
        QuranVariable.getInstance().isFromBacaQuran = true;
        this.finish();
    }

    private ADVSIconAdLoader iconAdLoader;
    IconAdView2 headerAds;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    protected void onCreateExtended() {
        // The row layout is given, but ListAyatAdapter.getView builds every row through Factory.
        this.adapter = new ListAyatAdapter(this, R.layout.ayatdantranslate, R.id.translation);

        this.pageNo = (TextView) this.findViewById(R.id.pageNumber);
        this.pageNo.setVisibility(View.GONE);

        this.surahName = (TextView) this.findViewById(R.id.surahName);
        // Surah numbers are 1-based while listSurahs is 0-based, hence surah - 1. For example,
        // surah 2 reads element 1.
        this.surahName.setText(QuranVariable.getInstance().listSurahs.get(QuranVariable.getInstance().surah - 1).surahName);

        // The pager adapter reports POSITION_NONE for every page, so each notifyDataSetChanged
        // rebuilds all three pages from viewArray.
        this.awesomeAdapter = new AwesomePagerAdapterCont();

        this.viewPager = (CustomViewPager) this.findViewById(R.id.awesomepager);
        this.viewPager.setAdapter(this.awesomeAdapter);
        this.viewPager.addOnPageChangeListener(this);
    }


    /**
     * Used when the mushaf type changes. It points listView and adapter at the current page's list
     * and rebuilds the current surah into it. generateSurah resets the saved ayah to 1.
     */
    protected void refreshQuran() {
        Log.w("REFRESH QURAN", "QuranVariable.getInstance().MUSHAF_TYPE = " + QuranVariable.getInstance().mushafType);

        this.listView = (ListView) this.viewArray[this.viewPager.getCurrentItem()].findViewById(R.id.list);
        this.adapter = (ListAyatAdapter) this.listView.getAdapter();
        this.generateSurah(QuranVariable.getInstance().surah);

        this.awesomeAdapter.notifyDataSetChanged();

        // Setting prevFocus to the current page stops the next idle scroll state from triggering
        // another regeneration.
        this.prevFocus = this.focusPage;

        this.surahName.setText(QuranVariable.getInstance().listSurahs.get(QuranVariable.getInstance().surah - 1).surahName);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Adjusts how much of the screen the right-hand drawer may cover. It writes DrawerLayout's
        // private mMinDrawerMargin field by reflection and requests a new layout; any reflection
        // failure is only printed, and the default margin stays.
        super.onConfigurationChanged(newConfig);
        Log.w("BacaQuranActivity", "Orientation = " + this.getResources().getConfiguration().orientation);
        try {
            Field f = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            f.setAccessible(true);

            float density = getResources().getDisplayMetrics().density;
            // Portrait margin: 64 dp rounded to pixels. For example, at density 2.0 it gives
            // (int)(128 + 0.5) = 128 px.
            int width = (int) ((64) * density + 0.5f);

            // In landscape, besar is the larger and kecil the smaller screen dimension. The margin
            // becomes besar - kecil + 64 px, so on a 1920x1080 screen it is 904 px and the drawer
            // can reach 1920 - 904 = 1016 px, close to its portrait width.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                int besar, kecil;
                if (QuranVariable.getInstance().screenHeight > QuranVariable.getInstance().screenWidth) {
                    besar = QuranVariable.getInstance().screenHeight;
                    kecil = QuranVariable.getInstance().screenWidth;
                } else {
                    besar = QuranVariable.getInstance().screenWidth;
                    kecil = QuranVariable.getInstance().screenHeight;
                }

                width = besar - kecil + 64;
            }

            f.set(mDrawerLayout, width);
            mDrawerLayout.requestLayout(); //re-layout,
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the SimpleFacebook instance to this activity on every resume. shareToFacebook
        // and onActivityResult use it.
        this.mSimpleFacebook = SimpleFacebook.getInstance(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Log.w("QURAN GENERATOT", "createSurah DI SUBCLASS SURAH");

        // Builds the first surah on a worker thread behind a progress dialog. Every adapter change
        // is posted to the handler, so it happens on the main thread in posting order.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Generating...");
        dialog.show();

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The first page is inflated on the worker and kept in currentView. It becomes
                // page 1 only in the later posted block.
                final View v = BacaQuranSurahActivity.this.inflater.inflate(R.layout.contentsurah, null);

                BacaQuranSurahActivity.this.listView = (ListView) v.findViewById(R.id.list);
                BacaQuranSurahActivity.this.listView.setKeepScreenOn(true);
                BacaQuranSurahActivity.this.listView.setAdapter(BacaQuranSurahActivity.this.adapter);
                BacaQuranSurahActivity.this.listView.setOnItemClickListener(BacaQuranSurahActivity.this);

                BacaQuranSurahActivity.this.currentView = v;
                BacaQuranSurahActivity.this.handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The leading row is posted before the surah is built. Because the handler
                        // runs posts in order, it lands at position 0, ahead of every ayah row.
                        NewAyat ayat = new NewAyat(0);
                        ayat.surahIndex = QuranVariable.getInstance().surah;
                        BacaQuranSurahActivity.this.adapter.add(ayat);
                    }
                });

                // The heavy surah build runs here, off the main thread. transliteration stays null
                // unless showLatin is on, and it is then only read under the same flag.
                BacaQuranSurahActivity.this.surahImage = QuranGenerator.createSurah(BacaQuranSurahActivity.this, QuranVariable.getInstance().surah);

                ArrayList<String> transliteration = null;

                if (QuranVariable.getInstance().showLatin) {
                    transliteration = QuranGenerator.getTransliterations(BacaQuranSurahActivity.this, QuranVariable.getInstance().surah);
                }

                final ArrayList<String> finalTransliteration = transliteration;


                BacaQuranSurahActivity.this.handler.post(new Runnable() {

                    @Override
                    public void run() {
                        for (int i = 0; i < BacaQuranSurahActivity.this.surahImage.ayats.size(); i++) {
                            NewAyat ayat = BacaQuranSurahActivity.this.surahImage.ayats.get(i);

                            // Transliteration line i belongs to ayah i of the built surah. The
                            // size check skips ayahs beyond the end of a shorter list.
                            if (QuranVariable.getInstance().showLatin && i < finalTransliteration.size()) {
                                ayat.transliteration = finalTransliteration.get(i);
                            }

                            BacaQuranSurahActivity.this.adapter.add(ayat);
                        }

                        // Stores the filled page as page 1 and jumps there without animation. With
                        // prevFocus set to 1 first, the resulting page change does not look like a
                        // swipe to another surah.
                        BacaQuranSurahActivity.this.viewArray[1] = BacaQuranSurahActivity.this.currentView;

                        BacaQuranSurahActivity.this.prevFocus = 1;

                        BacaQuranSurahActivity.this.viewPager.setCurrentItem(1, false);

                        if (QuranVariable.getInstance().showLatin) {
                            BacaQuranSurahActivity.this.setTransliteration(true);
                        }

                        if (QuranVariable.getInstance().showTranslasi) {
                            BacaQuranSurahActivity.this.loadLanguage();
                        }

                        BacaQuranSurahActivity.this.listView.invalidateViews();
                        BacaQuranSurahActivity.this.awesomeAdapter.notifyDataSetChanged();

                        Log.w("POST CREATE", "JUMP TO " + QuranVariable.getInstance().ayyah);

                        // Ayah n sits at adapter position n because of the leading row, so
                        // setSelection(ayyah) scrolls straight to it. For ayah 1 the list is left
                        // at the top so the leading row stays visible.
                        if (QuranVariable.getInstance().ayyah > 1) {
                            BacaQuranSurahActivity.this.listView.setSelection(QuranVariable.getInstance().ayyah);
                        }

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Log.w("BacaQuranActivity", "SET LISTENER KE BACA QURAN");
                        // Audio that kept playing from before resumes control here. play is set,
                        // and the index is taken from the ayah the singleton says is playing.
                        if (QuranVariable.getInstance().mediaPlayer.isPlaying()) {
                            BacaQuranSurahActivity.this.play = true;
                        }

                        BacaQuranSurahActivity.this.currentIndexAudio = QuranVariable.getInstance().currentPlayAyyah;

                        // Takes completion handling back from the background service. The flag
                        // tells it to stop, this activity becomes the listener, and the playback
                        // notification is removed.
                        QuranVariable.getInstance().isStopService = true;
                        QuranVariable.getInstance().mediaPlayer.setOnCompletionListener(BacaQuranSurahActivity.this);

                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.cancel(MusicService.NOTIFICATION_ID);

                    }
                });
                // Runs on the worker thread after the rows are posted. It only builds the Facebook
                // and Twitter configuration and shows nothing itself.
                BacaQuranSurahActivity.this.initializeAllVariableBaseOnLibrarySetting();
            }

        });

        thread.start();
    }


    /**
     * Fills or blanks the transliteration of every ayah in the list that listView currently points
     * at. The leading row and any item with surah or ayah 0 are skipped. The list is fetched once
     * per surah and indexed by ayah number - 1, so ayah 3 takes entry 2.
     */
    public void setTransliteration(boolean show) {
        ArrayList<String> transliteration = null;
        int currentSurah = -1;

        ListAyatAdapter adapter = (ListAyatAdapter) this.listView.getAdapter();

        for (int j = 0; j < adapter.getCount(); j++) {
            if (adapter.getItem(j) instanceof NewAyat) {
                NewAyat ayat = adapter.getItem(j);

                if (ayat.ayyahNumber != 0 && ayat.surahIndex != 0) {
                    if (show) {
                        // Reloads only when the surah changes between rows, so a one-surah list
                        // costs a single load.
                        if (transliteration == null || currentSurah != ayat.surahIndex) {
                            transliteration = QuranGenerator.getTransliterations(BacaQuranSurahActivity.this, ayat.surahIndex);
                            currentSurah = ayat.surahIndex;
                        }

                        if (ayat.ayyahNumber - 1 < transliteration.size()) {
                            ayat.transliteration = transliteration.get(ayat.ayyahNumber - 1);
                        }
                    } else {
                        // Hiding writes a single space, which is the same blank value
                        // setTranslation uses.
                        ayat.transliteration = " ";
                    }
                }
            }
        }

        // Callers include the drawer-close worker thread, so the redraw is posted to the main
        // thread.
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                BacaQuranSurahActivity.this.listView.invalidateViews();
            }
        });
    }

    public void setTranslationFromFile(int transId) {
        // Loads the translation of the singleton's current surah for transId and writes entry ayah
        // - 1 into each ayah row of listView. A transId of -1 blanks every row instead.
        ArrayList<String> translate = QuranGenerator.getTranslations(this, QuranVariable.getInstance().surah, transId);

        ListAyatAdapter adapter = (ListAyatAdapter) this.listView.getAdapter();

        for (int j = 0; j < adapter.getCount(); j++) {
            if (adapter.getItem(j) instanceof NewAyat) {
                NewAyat ayat = adapter.getItem(j);


                if (ayat.ayyahNumber != 0 && ayat.surahIndex != 0) {

                    if (transId != -1) {
                        if (j <= translate.size()) {

                            ayat.translation = translate.get(ayat.ayyahNumber - 1);
                        }
                    } else {
                        ayat.translation = " ";
                    }
                }
            }
        }

        this.handler.post(new Runnable() {

            @Override
            public void run() {
                BacaQuranSurahActivity.this.listView.invalidateViews();
            }
        });
    }

    public boolean onLongClick(View v) {
        System.out.println("masuk ke long click");
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to the dispatcher
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void showRationaleDialog(final PermissionRequest request, int requestCode) {

        // Maps the dispatcher's request codes 0 to 8 to a rationale message. Any other code keeps
        // the camera message set above.
        int messageResId = R.string.request_camera;

        switch (requestCode) {

            case 0:
                messageResId = R.string.request_camera;
                break;
            case 1:
                messageResId = R.string.request_contact;
                break;
            case 2:
                messageResId = R.string.request_storage;
                break;
            case 3:
                messageResId = R.string.request_location;
                break;
            case 4:
                messageResId = R.string.request_calendar;
                break;
            case 5:
                messageResId = R.string.request_microphone;
                break;
            case 6:
                messageResId = R.string.request_phone;
                break;
            case 7:
                messageResId = R.string.request_sensor;
                break;
            case 8:
                messageResId = R.string.request_sms;
                break;
            default:
                break;
        }

        // The dialog cannot be cancelled, so the pending request always ends in either proceed()
        // or cancel().
        new AlertDialog.Builder(this).setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                request.proceed();
            }
        }).setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                request.cancel();
            }
        }).setCancelable(false).setMessage(messageResId).show();
    }

    @Override
    public void showCamera() {
    }

    @Override
    public void onCameraDenied() {
    }

    @Override
    public void onCameraNeverAskAgain() {
    }

    @Override
    public void showContacts() {
    }

    @Override
    public void processStoragePermission() {
        Log.i("processStoragePermission", "processStoragePermission");
        // Reached after storage access is granted, through the Yes button of showDialogDownload
        // and the dispatcher.
        this.downloadAllAudio();
    }

    @Override
    public void processLocationPermission() {
    }

    @Override
    public void processCalendarPermission() {
    }

    @Override
    public void processMicrophonePermission() {
    }

    @Override
    public void processPhonePermission() {
    }

    @Override
    public void processSensorsPermission() {
    }

    @Override
    public void processSMSPermission() {
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // Regeneration runs only once a swipe has settled on a page other than the one last
        // handled, so a drag that snaps back does nothing.
        if (state == ViewPager.SCROLL_STATE_IDLE && this.prevFocus != this.focusPage) {

            // Changing surah ends sequential playback. An idle player also loses its listener. A
            // player still playing keeps it, but with play false its completion ends in next() or
            // playAudio doing nothing.
            this.play = false;

            if (QuranVariable.getInstance().mediaPlayer != null && !QuranVariable.getInstance().mediaPlayer.isPlaying()) {
                QuranVariable.getInstance().mediaPlayer.setOnCompletionListener(null);
            }

            // Swiping stays disabled until generateSurah's worker finishes. Clearing
            // clickedAyyatIndex keeps the new rows from reopening a menu.
            this.viewPager.setPagingEnabled(false);
            this.isProcessGenerating = true;
            BacaQuranSurahActivity.this.clickedAyyatIndex = -1;

            // Clears the adapter of the page left behind, so its old rows are not shown if the
            // pager displays it again.
            ListView listView = (ListView) BacaQuranSurahActivity.this.viewArray[prevFocus].findViewById(R.id.list);
            ListAyatAdapter adapter = (ListAyatAdapter) listView.getAdapter();
            adapter.clear();

            int index = 0;
            Log.v("========ZZ=======", "focusPage = " + focusPage + "   prevFocus = " + prevFocus);

            // Settling on page 2 steps back one surah and settling on page 0 steps forward one,
            // each snapping back to page 1. The ends wrap: 1 - 1 = 0 becomes 114, and 114 + 1
            // becomes 1 when listSurahs holds 114 surahs.
            if (this.focusPage == 2) {
                QuranVariable.getInstance().surah--;
                index = 1;
                this.viewPager.setCurrentItem(1, false);
                if (QuranVariable.getInstance().surah < 1) {
                    QuranVariable.getInstance().surah = 114;
                }
            } else if (this.focusPage == 0) {
                QuranVariable.getInstance().surah++;
                index = 1;
                this.viewPager.setCurrentItem(1, false);

                if (QuranVariable.getInstance().surah > QuranVariable.getInstance().listSurahs.size()) {
                    QuranVariable.getInstance().surah = 1;
                }
            } else if (this.focusPage == 1) {
                // Settling on page 1 itself undoes the last step. Coming from 2 moves one surah
                // forward, and coming from 0 moves one back.
                if (prevFocus == 2) {
                    QuranVariable.getInstance().surah++;
                } else if (prevFocus == 0) {
                    QuranVariable.getInstance().surah--;
                }
                index = 1;
            }

            // Each branch above sets index to 1. The page is created lazily when no view is stored
            // there yet.
            if (this.viewArray[index] == null) {
                this.viewArray[index] = this.createBlankView();
            }

            // Blank pages from createBlankView carry no item-click listener, so one is attached
            // here before rows become tappable.
            listView = (ListView) this.viewArray[index].findViewById(R.id.list);
            listView.setOnItemClickListener(this);

            // generateSurah's posted runnables fill whatever adapter the field holds when they
            // run. The fields must therefore point at the target page before the call.
            this.listView = listView;
            this.adapter = (ListAyatAdapter) listView.getAdapter();
            this.generateSurah(QuranVariable.getInstance().surah);

            // The pager adapter answers POSITION_NONE, so this rebuilds every page from viewArray.
            this.awesomeAdapter.notifyDataSetChanged();

            this.prevFocus = this.focusPage;

            this.surahName.setText(QuranVariable.getInstance().listSurahs.get(QuranVariable.getInstance().surah - 1).surahName);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.focusPage = position;
    }

    public void generateSurah(final int surahNo) {

        // The surah built is read from the singleton, not from surahNo. The saved ayah is reset to
        // 1, so a later exit or reopen starts at the beginning of the new surah.
        this.dialog = new ProgressDialog(this);
        this.dialog.setMessage("Generating...");
        this.dialog.show();

        QuranVariable.getInstance().ayyah = 1;

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                BacaQuranSurahActivity.this.isProcessGenerating = true;

                BacaQuranSurahActivity.this.handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The first post clears the adapter and adds the leading row. It runs
                        // before every row post below, because the handler keeps posting order.
                        BacaQuranSurahActivity.this.adapter.clear();

                        NewAyat ayat = new NewAyat(0);
                        ayat.surahIndex = QuranVariable.getInstance().surah;
                        BacaQuranSurahActivity.this.adapter.add(ayat);
                    }
                });

                // Built on the worker thread. Each ayah is then posted separately, so rows appear
                // in order while the adapter is only touched on the main thread.
                BacaQuranSurahActivity.this.surahImage = QuranGenerator.createSurah(BacaQuranSurahActivity.this, QuranVariable.getInstance().surah);

                ArrayList<String> transliteration = null;

                if (QuranVariable.getInstance().showLatin) {
                    transliteration = QuranGenerator.getTransliterations(BacaQuranSurahActivity.this, QuranVariable.getInstance().surah);
                }

                for (int i = 0; i < BacaQuranSurahActivity.this.surahImage.ayats.size(); i++) {
                    final NewAyat ayat = BacaQuranSurahActivity.this.surahImage.ayats.get(i);

                    if (QuranVariable.getInstance().showLatin && i < transliteration.size()) {

                        ayat.transliteration = transliteration.get(i);
                    }

                    BacaQuranSurahActivity.this.handler.post(new Runnable() {

                        @Override
                        public void run() {
                            BacaQuranSurahActivity.this.adapter.add(ayat);
                        }
                    });
                }

                // Posted after the rows, so every row is in the adapter, which only the main
                // thread touches.
                BacaQuranSurahActivity.this.handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (QuranVariable.getInstance().showLatin) {
                            BacaQuranSurahActivity.this.setTransliteration(true);
                        }

                        if (QuranVariable.getInstance().showTranslasi) {
                            BacaQuranSurahActivity.this.setTranslation(true);
                        }
                    }
                });

                // Dismissal is posted last, after the rows and the translation pass. The dialog
                // closes only once the list is complete.
                BacaQuranSurahActivity.this.handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (BacaQuranSurahActivity.this.dialog.isShowing()) {
                            BacaQuranSurahActivity.this.dialog.dismiss();
                        }
                    }
                });

                // These two lines run on the worker as soon as the posts are queued, possibly
                // before the main thread has added the rows.
                BacaQuranSurahActivity.this.isProcessGenerating = false;
                BacaQuranSurahActivity.this.viewPager.setPagingEnabled(true);
            }
        });

        thread.start();
    }

    /**
     * Builds an empty page with its own fresh adapter and keeps the screen on while it is shown.
     * No item-click listener is set; onPageScrollStateChanged attaches one when it makes the page
     * active.
     */
    public View createBlankView() {
        View viewItem = this.inflater.inflate(R.layout.contentsurah, null);

        ListView listView = (ListView) viewItem.findViewById(R.id.list);
        listView.setKeepScreenOn(true);

        ListAyatAdapter adapterTemp = new ListAyatAdapter(this, R.layout.ayatdantranslate, R.id.translation);

        listView.setAdapter(adapterTemp);

        return viewItem;
    }


    /**
     * Advances playback one ayah when play is set, stopping the current clip first. For a 7-ayah
     * surah the adapter holds 8 items, so positions 1 to 6 advance and position 7 takes the
     * end-of-surah branch.
     */
    public void next() {
        if (this.play) {
            if (QuranVariable.getInstance().mediaPlayer != null && QuranVariable.getInstance().mediaPlayer.isPlaying()) {
                QuranVariable.getInstance().mediaPlayer.stop();
            }
            if (this.currentIndexAudio < this.adapter.getCount() - 1) {

                Log.w(tag, "MASIH DI LANJUT");
                this.currentIndexAudio++;
                // as in prev(): a row bound off screen shows the audio panel when it scrolls in
                this.clickedAyyatIndex = this.currentIndexAudio;
                this.handler.post(new Runnable() {
                    public void run() {
                        if (BacaQuranSurahActivity.this.lastAyyatClicked != null) {
                            BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.ayatMenu).setVisibility(View.GONE);
                            BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);
                        }
                        // getViewByPosition may return a detached view for an off-screen row. The
                        // setSelection that follows brings the row into view, and getView then
                        // shows its panel from clickedAyyatIndex.
                        BacaQuranSurahActivity.this.lastAyyatClicked = BacaQuranSurahActivity.this.getViewByPosition(BacaQuranSurahActivity.this.currentIndexAudio, BacaQuranSurahActivity.this.listView);
                        BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.VISIBLE);
                        BacaQuranSurahActivity.this.listView.setSelection(BacaQuranSurahActivity.this.currentIndexAudio);
                    }
                });

                // Read from this.adapter, the adapter of the most recently generated page.
                this.recentAudio = this.adapter.getItem(this.currentIndexAudio);

                this.playAudio();
            } else {
                Log.w(tag, "UDAH DI AKHIR");
                // REPEAT_SURAH restarts at position 1 through play(). play() finds that row, sees
                // the player stopped, and for any surah other than 1 and 9 begins with the
                // bismillah clip.
                if (QuranVariable.getInstance().repeatMode == QuranVariable.REPEAT_SURAH) {
                    Log.w(tag, "NGULANG KE AWAL");
                    this.currentIndexAudio = 1;
                    this.handler.post(new Runnable() {
                        public void run() {
                            if (BacaQuranSurahActivity.this.lastAyyatClicked != null) {
                                BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.ayatMenu).setVisibility(View.GONE);
                                BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);
                            }
                            BacaQuranSurahActivity.this.lastAyyatClicked = BacaQuranSurahActivity.this.getViewByPosition(BacaQuranSurahActivity.this.currentIndexAudio, BacaQuranSurahActivity.this.listView);
                            BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.VISIBLE);
                            BacaQuranSurahActivity.this.listView.setSelection(BacaQuranSurahActivity.this.currentIndexAudio);
                        }
                    });

                    this.recentAudio = this.adapter.getItem(this.currentIndexAudio);

                    this.play();
                } else {
                    Log.w(tag, "STOP AJA");
                    // Without surah repeat, playback ends. The last row's audio panel is swapped
                    // back for its menu, and stop() clears play.
                    this.lastAyyatClicked.findViewById(R.id.ayatMenu).setVisibility(View.VISIBLE);
                    this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);
                    this.stop();
                }

            }
        }

    }

    /**
     * Steps playback back one ayah, but never before position 1. At position 1 it replays the
     * first ayah, going straight to playAudio without the bismillah clip.
     */
    public void prev() {
        if (this.play) {
            if (QuranVariable.getInstance().mediaPlayer != null && QuranVariable.getInstance().mediaPlayer.isPlaying()) {
                QuranVariable.getInstance().mediaPlayer.stop();
            }
            if (this.currentIndexAudio > 1) {
                this.currentIndexAudio--;
                this.clickedAyyatIndex = this.currentIndexAudio;
                // Rather than touching a possibly off-screen view, this rebinds rows. With play
                // true, getView shows the audio panel on the row at clickedAyyatIndex.
                this.adapter.notifyDataSetChanged();
                this.listView.setSelection(this.currentIndexAudio);

                this.recentAudio = this.adapter.getItem(this.currentIndexAudio);
                this.playAudio();
            } else {
                this.currentIndexAudio = 1;
                this.clickedAyyatIndex = this.currentIndexAudio;
                this.adapter.notifyDataSetChanged();
                this.listView.setSelection(this.currentIndexAudio);

                this.recentAudio = this.adapter.getItem(this.currentIndexAudio);
                this.playAudio();
            }
        }

    }

    /**
     * Shows the menu again on the tapped row, then either asks a free user to pay or starts
     * DownloadService for the tapped ayah's surah.
     */
    public void downloadAllAudio() {
        this.lastAyyatClicked.findViewById(R.id.ayatMenu).setVisibility(View.VISIBLE);
        this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);

        // free users are limited to 10 MB of audio downloads
        if (!QuranVariable.getInstance().PAID && QuranVariable.getInstance().TOTAL_DOWNLOAD > 10485760L) {
            this.showDialog(BacaQuranSurahActivity.DIALOG_PAID);
        } else {
            // Clears any earlier cancel before the new download starts.
            QuranVariable.getInstance().downloadCancelled = false;

            Intent i = new Intent(this, DownloadService.class);
            // The receiver's Handler is created here on the main thread, so DownloadReceiver's
            // callbacks, including the doPlay after a finished download, run on the main thread.
            i.putExtra("receiver", new DownloadReceiver(new Handler()));
            i.putExtra(QuranVariable.DOWNLOAD_SURAH, this.recentAudio.surahIndex);
            this.startService(i);

            // Blocks doPlay until the receiver reports finish, failure or cancel.
            this.downloadFinish = false;
        }
    }

    public void showDialogDownload() {
        AlertDialog.Builder builder9 = new AlertDialog.Builder(this);

        builder9.setTitle("Download audio");
        builder9.setMessage("Audio Reciter Not Found do you want to download?");

        builder9.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // The surah is looked up from the ayah that the menu acts on. The dispatcher then
                // checks storage permission and, once granted, calls processStoragePermission,
                // which starts the download.
                BacaQuranSurahActivity.this.activeSurah = QuranVariable.getInstance().listSurahs.get(BacaQuranSurahActivity.this.ayatImage.surahIndex - 1);
                MainActivityPermissionsDispatcher.accessStorageWithCheck(BacaQuranSurahActivity.this);
            }


        });

        builder9.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Declining restores the row's menu and leaves play off.
                BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.ayatMenu).setVisibility(View.VISIBLE);
                BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);
            }
        });

        final AlertDialog alert9 = builder9.create();

        alert9.show();
    }

    public void showDialogPlayBackground() {
        AlertDialog.Builder builder9 = new AlertDialog.Builder(this);

        builder9.setTitle(this.getString(R.string.title_play_bg));
        builder9.setMessage(this.getString(R.string.title_play_message));

        builder9.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(BacaQuranSurahActivity.this, MusicService.class);
                // Clearing isStopService before starting MusicService lets the service keep
                // playing after this screen exits. onPostCreate sets the flag back to true when
                // the reader opens again.
                QuranVariable.getInstance().isStopService = false;
                BacaQuranSurahActivity.this.startService(intent);

                BacaQuranSurahActivity.this.exitBacaQuran();
            }
        });

        builder9.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                BacaQuranSurahActivity.this.exitBacaQuran();
            }
        });

        final AlertDialog alert9 = builder9.create();

        alert9.show();
    }

    public void play() {
        // Resolves which ayah to play on the current page. With no earlier ayah it takes position
        // 0, the leading row. Otherwise it looks up recentAudio's position, and a -1 result (the
        // ayah is not on this page) clears play and returns.
        this.currentIndexAudio = 0;
        final ListView list = (ListView) this.viewArray[this.viewPager.getCurrentItem()].findViewById(R.id.list);
        final ListAyatAdapter ayatAdapter = (ListAyatAdapter) list.getAdapter();

        if (this.recentAudio == null) {
            this.recentAudio = ayatAdapter.getItem(this.currentIndexAudio);
        } else {
            this.currentIndexAudio = ayatAdapter.getPosition(this.recentAudio);
            if (currentIndexAudio < 0) {
                this.play = false;
                return;
            } else {
                this.recentAudio = ayatAdapter.getItem(this.currentIndexAudio);
            }
        }

        // When the surah's audio is incomplete and nothing is playing, the download prompt is
        // shown instead of playing. While play is already true, this check is skipped.
        if (!QuranVariable.checkAudioSurahComplete(this.recentAudio.surahIndex) && !this.play) {

            this.lastAyyatClicked.findViewById(R.id.ayatMenu).setVisibility(View.VISIBLE);
            this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);

            showDialogDownload();

        } else {

            this.play = true;

            // Moves the audio panel to the row being played and scrolls to it. It is posted, so it
            // runs after the current click handling on the main thread.
            this.handler.post(new Runnable() {

                @Override
                public void run() {
                    if (BacaQuranSurahActivity.this.lastAyyatClicked != null) {
                        BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.ayatMenu).setVisibility(View.GONE);
                        BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);
                    }
                    BacaQuranSurahActivity.this.lastAyyatClicked = BacaQuranSurahActivity.this.getViewByPosition(BacaQuranSurahActivity.this.currentIndexAudio, ((ListView) BacaQuranSurahActivity.this.viewArray[BacaQuranSurahActivity.this.viewPager.getCurrentItem()].findViewById(R.id.list)));

                    Log.w(tag, "AYAT : " + ((NewAyat) BacaQuranSurahActivity.this.lastAyyatClicked.getTag()).ayyahNumber);

                    BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.VISIBLE);
                    ((ListView) BacaQuranSurahActivity.this.viewArray[BacaQuranSurahActivity.this.viewPager.getCurrentItem()].findViewById(R.id.list)).setSelection(BacaQuranSurahActivity.this.currentIndexAudio);
                }
            });

            if (QuranVariable.getInstance().mediaPlayer != null && this.recentAudio != null) {
                // With the player already running, this call only pauses it. Otherwise ayah 1 of a
                // surah other than 1 and 9 starts with the bismillah clip, and everything else
                // plays its own file.
                if (QuranVariable.getInstance().mediaPlayer.isPlaying()) {
                    QuranVariable.getInstance().mediaPlayer.pause();
                } else {
                    if (this.recentAudio.ayyahNumber == 1 && this.recentAudio.surahIndex != 1 && this.recentAudio.surahIndex != 9) {
                        this.playBismillah();
                    } else {
                        this.playAudio();
                    }
                }
            }

        }
    }

    /**
     * Visible rows are found as list children. For example, with the first visible position 10 and
     * 6 children, positions 10 to 15 are visible and position 12 is child 2. Any other position
     * gets a new view from the adapter that is not attached to the list, so changes to it are not
     * shown.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    public void playBismillah() {
        try {
            // Only called for ayah 1, so the index becomes 0, the leading row. When the clip
            // completes, onCompletion calls next(), which moves to position 1 and plays ayah 1
            // itself.
            this.currentIndexAudio = this.recentAudio.ayyahNumber - 1;
            QuranVariable.getInstance().currentPlayAyyah = this.recentAudio.ayyahNumber - 1;
            QuranVariable.getInstance().currentPlaySurah = this.recentAudio.surahIndex;

            if (QuranVariable.getInstance().mediaPlayer != null) {
                // The old player is released and replaced by one built from the bundled clip. Any
                // exception, including a null player from create, is only logged.
                QuranVariable.getInstance().mediaPlayer.release();
            }
            QuranVariable.getInstance().mediaPlayer = MediaPlayer.create(this, R.raw.bismillah);
            QuranVariable.getInstance().mediaPlayer.setOnCompletionListener(this);
            QuranVariable.getInstance().mediaPlayer.start();
            // Reset to 0 after starting, so the singleton reports the bismillah rather than an
            // ayah as playing.
            QuranVariable.getInstance().currentPlayAyyah = 0;
        } catch (Exception e) {
            Log.e(BacaQuranSurahActivity.tag, e.getMessage());
        }
    }

    /**
     * Stops a running player and ends sequential playback. The player is not released, so a later
     * playAudio replaces it.
     */
    public void stop() {
        if (QuranVariable.getInstance().mediaPlayer != null && QuranVariable.getInstance().mediaPlayer.isPlaying()) {
            QuranVariable.getInstance().mediaPlayer.stop();
        }

        this.play = false;
    }

    /**
     * Plays recentAudio's recitation file from external storage, but only while play is true and
     * checkAudio confirms the file exists.
     */
    public void playAudio() {
        if (this.play) {
            Log.w(tag, "MASUK PLAY AUDIO");
            if (QuranVariable.checkAudio(this.recentAudio.surahIndex, this.recentAudio.ayyahNumber, 0)) {
                try {
                    String state = Environment.getExternalStorageState();
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        File sdCard = Environment.getExternalStorageDirectory();
                        // Files live under QuranApp/reciter/<RECITER>/ on external storage, named
                        // by QuranGenerator.zeroString of the surah followed by zeroString of the
                        // ayah, plus .mp3.
                        File dir = new File(sdCard, "QuranApp/reciter/" + QuranVariable.RECITER);
                        // A player that is not playing is released before being replaced. A new
                        // player is built for every ayah and prepared synchronously before start.
                        if (QuranVariable.getInstance().mediaPlayer != null && !QuranVariable.getInstance().mediaPlayer.isPlaying()) {
                            QuranVariable.getInstance().mediaPlayer.release();
                        }

                        Log.w(tag, "MASUK PLAY AUDIO CREATE NEW MEDIA PLAYER");
                        QuranVariable.getInstance().mediaPlayer = new MediaPlayer();
                        QuranVariable.getInstance().mediaPlayer.setOnCompletionListener(this);
                        QuranVariable.getInstance().currentPlayAyyah = this.recentAudio.ayyahNumber;
                        QuranVariable.getInstance().currentPlaySurah = this.recentAudio.surahIndex;
                        String path = dir.getAbsolutePath() + "/" + QuranGenerator.zeroString(this.recentAudio.surahIndex) + QuranGenerator.zeroString(this.recentAudio.ayyahNumber) + ".mp3";
                        QuranVariable.getInstance().mediaPlayer.setDataSource(path);
                        QuranVariable.getInstance().mediaPlayer.prepare();
                        QuranVariable.getInstance().mediaPlayer.start();
                    }
                } catch (IllegalArgumentException e) {
                    // Any setup or I/O failure ends sequential playback, so completion-driven
                    // advancing stops.
                    this.play = false;
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    this.play = false;
                    e.printStackTrace();
                } catch (IOException e) {
                    this.play = false;
                    e.printStackTrace();
                }
            } else {
                Log.e(tag, "HARUSNYA GAK KESINI. KALO KESINI BERARTI ERROR");
                // Reached when the file check fails while play is set. Only a progress dialog is
                // shown; no download is started here.
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMessage("Downloading...");
                dialog.show();
            }
        }
    }


    /**
     * List adapter for ayah rows. It builds rows through Factory and restores each row's menu
     * state from clickedAyyatIndex, ayatPopHeight and play. It also receives the menu button
     * clicks, which the integer constants below tell apart through the view tag.
     */
    class ListAyatAdapter extends ArrayAdapter<NewAyat> implements View.OnClickListener {

        final int CLOSED = 0;
        final int BOOKMARK = 1;
        final int PLAY = 2;
        final int PAUSED = 3;
        final int NEXT = 4;
        final int PREV = 5;
        final int FACEBOOK = 6;
        final int TWITTER = 7;
        final int COPY = 8;

        public ListAyatAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        public ListAyatAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        /**
         * New rows are built and wired once. Recycled rows are rebound through
         * Factory.setAyatTranslationView and keep their earlier listeners. The buttons do not
         * carry their row's ayah; the actions read lastAyyatClicked and ayatImage, which
         * onItemClick sets.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final NewAyat ayat = this.getItem(position);

            if (ayat != null) {
                if (convertView == null) {
                    convertView = Factory.createAyatTranslationView(BacaQuranSurahActivity.this, BacaQuranSurahActivity.this.inflater, ayat);

                    final View mView = (View) convertView.findViewById(R.id.ayatMenu);

                    // measure the ayat menu height once, on the first created row
                    if (BacaQuranSurahActivity.this.ayatPopHeight <= 0) {
                        // Setting 1 marks the measurement as pending, so no other row registers a
                        // second listener. The first layout pass records the menu height, removes
                        // the listener (the older method name before Jelly Bean), and hides the
                        // menu again.
                        BacaQuranSurahActivity.this.ayatPopHeight = 1;
                        mView.setVisibility(View.VISIBLE);
                        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                BacaQuranSurahActivity.this.ayatPopHeight = mView.getHeight();
                                Log.w(tag, "ayatPopHeight = " + BacaQuranSurahActivity.this.ayatPopHeight);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                                mView.setVisibility(View.GONE);
                            }
                        });
                    }

                    convertView.setDrawingCacheEnabled(false);
                    convertView.setWillNotCacheDrawing(true);

                    ImageView buttonTemp = (ImageView) convertView.findViewById(R.id.ayatImageClose);
                    // Closing clears clickedAyyatIndex, so a recycled row is not reopened on its
                    // next bind.
                    buttonTemp.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mView.setVisibility(View.GONE);
                            BacaQuranSurahActivity.this.clickedAyyatIndex = -1;
                        }
                    });

                    buttonTemp = (ImageView) convertView.findViewById(R.id.ayatImageBookmark);
                    buttonTemp.setTag(BOOKMARK);
                    buttonTemp.setOnClickListener(this);

                    buttonTemp = (ImageView) convertView.findViewById(R.id.ayatImagePlay);
                    buttonTemp.setTag(PLAY);
                    buttonTemp.setOnClickListener(this);

                    buttonTemp = (ImageView) convertView.findViewById(R.id.ayatImageFacebook);
                    buttonTemp.setTag(FACEBOOK);
                    buttonTemp.setOnClickListener(this);

                    buttonTemp = (ImageView) convertView.findViewById(R.id.ayatImageTwitter);
                    buttonTemp.setTag(TWITTER);
                    buttonTemp.setOnClickListener(this);

                    buttonTemp = (ImageView) convertView.findViewById(R.id.ayatImageCopy);
                    buttonTemp.setTag(COPY);
                    buttonTemp.setOnClickListener(this);

                    buttonTemp = (ImageView) convertView.findViewById(R.id.imageAudioPauseAyat);
                    buttonTemp.setTag(PAUSED);
                    buttonTemp.setOnClickListener(this);

                    buttonTemp = (ImageView) convertView.findViewById(R.id.imageAudioPrevAyat);
                    buttonTemp.setTag(PREV);
                    buttonTemp.setOnClickListener(this);

                    buttonTemp = (ImageView) convertView.findViewById(R.id.imageAudioNextAyat);
                    buttonTemp.setTag(NEXT);
                    buttonTemp.setOnClickListener(this);


                } else {
                    convertView = Factory.setAyatTranslationView(convertView, ayat, BacaQuranSurahActivity.this.inflater);
                }

                // Bookmark state is recomputed from the in-memory list on every bind, so a row
                // picks up changes made while it was off screen.
                if (ayat.ayyahNumber != 0 && ayat.surahIndex != 0) {
                    ayat.isBookmarked = isBookmarked(ayat);
                    BacaQuranSurahActivity.this.lastAyat = ayat;

                }
                BacaQuranSurahActivity.this.refeshViewColor(convertView, ayat);
            }
            // Needed because views are recycled. The row at clickedAyyatIndex shows its menu when
            // idle or its audio panel when playing, and every other row hides both.
            if (ayatPopHeight > 1) {
                if (position == clickedAyyatIndex && ayat.ayyahNumber > 0) {
                    Log.w(tag, "MASUK SINI PLAY = " + play);

                    if (!play) {
                        convertView.findViewById(R.id.ayatMenu).setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);
                    } else {
                        convertView.findViewById(R.id.ayatMenu).setVisibility(View.GONE);
                        convertView.findViewById(R.id.layout_audioAyat).setVisibility(View.VISIBLE);
                    }
                } else {
                    convertView.findViewById(R.id.ayatMenu).setVisibility(View.GONE);
                    convertView.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // PLAY and PAUSED both call doPlay, which decides itself whether to pause, resume or
            // start.
            int type = (Integer) v.getTag();
            Log.w("ADAPTER ONCLICK", "TYPE = " + type);
            switch (type) {
                case BOOKMARK:
                    BacaQuranSurahActivity.this.toggleBookmark();
                    break;
                case PLAY:
                    BacaQuranSurahActivity.this.doPlay();
                    break;
                case PAUSED:
                    BacaQuranSurahActivity.this.doPlay();
                    break;
                case NEXT:
                    BacaQuranSurahActivity.this.next();
                    break;
                case PREV:
                    BacaQuranSurahActivity.this.prev();
                    break;
                case FACEBOOK:
                    BacaQuranSurahActivity.this.doFacebook();
                    break;
                case TWITTER:
                    BacaQuranSurahActivity.this.shareToTwitter();
                    break;
                case COPY:
                    BacaQuranSurahActivity.this.doCopy();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Mushaf type 1 uses the depag swatches, where madd 2/4/6 shares one with ikhfa, madd 4/5 with
     * iqlab, and madd 6 with idgham. Other types give each rule its own swatch. Qalqalah is left
     * unchanged in both cases.
     */
    public void tajweedColorChange() {
        if (QuranVariable.getInstance().mushafType == 1) {
            this.madd246.getChildAt(0).setBackgroundResource(R.drawable.madd246_ikhfa_depag);
            this.madd45.getChildAt(0).setBackgroundResource(R.drawable.madd45_iqlab_depag);
            this.madd6.getChildAt(0).setBackgroundResource(R.drawable.madd6_idghom_depag);
            this.idghomBilagunah.getChildAt(0).setBackgroundResource(R.drawable.idgham_bilagunah_depag);
            this.idgham.getChildAt(0).setBackgroundResource(R.drawable.madd6_idghom_depag);
            this.ikhfa.getChildAt(0).setBackgroundResource(R.drawable.madd246_ikhfa_depag);
            this.iqlab.getChildAt(0).setBackgroundResource(R.drawable.madd45_iqlab_depag);
        } else {
            this.madd246.getChildAt(0).setBackgroundResource(R.drawable.madd246);
            this.madd45.getChildAt(0).setBackgroundResource(R.drawable.madd45);
            this.madd6.getChildAt(0).setBackgroundResource(R.drawable.madd6);
            this.idghomBilagunah.getChildAt(0).setBackgroundResource(R.drawable.idgham_bilagunah);
            this.idgham.getChildAt(0).setBackgroundResource(R.drawable.idgham);
            this.ikhfa.getChildAt(0).setBackgroundResource(R.drawable.ikhfa);
            this.iqlab.getChildAt(0).setBackgroundResource(R.drawable.iqlab);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(this.translation)) {
            // Setting clicks only flip the value in the singleton or TajwidType and set a change
            // flag. Nothing is regenerated until the drawer closes.
            this.isTranslationChange = true;
            QuranVariable.getInstance().showTranslasi = QuranVariable.getInstance().showTranslasi ? false : true;
            this.toggleTajweedCheck(this.translation, QuranVariable.getInstance().showTranslasi);
        } else if (v.equals(this.transliteration)) {
            this.isTransliterationChange = true;
            QuranVariable.getInstance().showLatin = QuranVariable.getInstance().showLatin ? false : true;
            this.toggleTajweedCheck(this.transliteration, QuranVariable.getInstance().showLatin);
        } else if (v.equals(this.idghomBilagunah)) {
            TajwidType.SHOW_IDGHAM_BILAGUNAH = TajwidType.SHOW_IDGHAM_BILAGUNAH ? false : true;
            this.isTajweedChange = true;
            this.toggleTajweedCheck(this.idghomBilagunah, TajwidType.SHOW_IDGHAM_BILAGUNAH);
        } else if (v.equals(this.madd246)) {
            TajwidType.SHOW_MADD_246HARAKAH = TajwidType.SHOW_MADD_246HARAKAH ? false : true;
            this.isTajweedChange = true;
            this.toggleTajweedCheck(this.madd246, TajwidType.SHOW_MADD_246HARAKAH);
        } else if (v.equals(this.madd45)) {
            TajwidType.SHOW_MADD_5HARAKAH = TajwidType.SHOW_MADD_5HARAKAH ? false : true;
            this.isTajweedChange = true;
            this.toggleTajweedCheck(this.madd45, TajwidType.SHOW_MADD_5HARAKAH);
        } else if (v.equals(this.madd6)) {
            TajwidType.SHOW_MADD_6HARAKAH = TajwidType.SHOW_MADD_6HARAKAH ? false : true;
            this.isTajweedChange = true;
            this.toggleTajweedCheck(this.madd6, TajwidType.SHOW_MADD_6HARAKAH);
        } else if (v.equals(this.idgham)) {
            TajwidType.SHOW_IDGHAM = TajwidType.SHOW_IDGHAM ? false : true;
            this.isTajweedChange = true;
            this.toggleTajweedCheck(this.idgham, TajwidType.SHOW_IDGHAM);
        } else if (v.equals(this.ikhfa)) {
            TajwidType.SHOW_IKHFA = TajwidType.SHOW_IKHFA ? false : true;
            this.isTajweedChange = true;
            this.toggleTajweedCheck(this.ikhfa, TajwidType.SHOW_IKHFA);
        } else if (v.equals(this.iqlab)) {
            TajwidType.SHOW_IQLAB = TajwidType.SHOW_IQLAB ? false : true;
            this.isTajweedChange = true;
            this.toggleTajweedCheck(this.iqlab, TajwidType.SHOW_IQLAB);
        } else if (v.equals(this.qalqalah)) {
            TajwidType.SHOW_QALQALAH = TajwidType.SHOW_QALQALAH ? false : true;
            this.isTajweedChange = true;
            this.toggleTajweedCheck(this.qalqalah, TajwidType.SHOW_QALQALAH);
        } else if (v.equals(this.buttonSelectTranslation)) {
            showTranslationDialog(v);
        } else if (v.equals(this.buttonSelectTransliteration)) {
            showDialogTransliterasi();
        } else if (v.equals(this.layoutMushafIndo)) {
            // Tapping the mushaf type already in use only reticks the box. It does not set
            // isMushafChange, so closing the drawer does not rebuild the surah.
            if (QuranVariable.getInstance().mushafType != 1) {
                QuranVariable.getInstance().mushafType = 1;
                this.isMushafChange = true;
                this.tajweedColorChange();
            }

            ((ImageView) this.layoutMushafIndo.getChildAt(0)).setImageResource(R.drawable.checked);
            ((ImageView) this.layoutMushafMadina.getChildAt(0)).setImageResource(R.drawable.unchecked);
        } else if (v.equals(this.layoutMushafMadina)) {
            if (QuranVariable.getInstance().mushafType != 0) {
                QuranVariable.getInstance().mushafType = 0;
                this.isMushafChange = true;
                this.tajweedColorChange();
            }

            ((ImageView) this.layoutMushafIndo.getChildAt(0)).setImageResource(R.drawable.unchecked);
            ((ImageView) this.layoutMushafMadina.getChildAt(0)).setImageResource(R.drawable.checked);
        } else if (v.equals(this.openTopMenu)) {
            // The settings drawer is attached to the right edge.
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else if (v.equals(this.nextPage)) {
            // The flag blocks repeated taps until generation ends. The scroll itself triggers
            // regeneration once it settles. Page 0 holds the next surah, page 2 the previous one.
            if (!this.isProcessGenerating) {
                this.isProcessGenerating = true;
                this.focusPage--;

                this.viewPager.setCurrentItem(this.focusPage, true);
            }
        } else if (v.equals(this.prevPage)) {
            if (!this.isProcessGenerating) {
                this.isProcessGenerating = true;
                this.focusPage++;

                this.viewPager.setCurrentItem(this.focusPage, true);
            }

        } else if (v.equals(this.latinZoomIn)) {
            // Text size buttons adjust the singleton zoom, redraw the current page and save
            // immediately.
            this.resizeLatin(true);
        } else if (v.equals(this.latinZoomout)) {
            this.resizeLatin(false);
        } else if (v.equals(this.arabicZoomIn)) {
            this.resizeArabic(true);
        } else if (v.equals(this.arabicZoomOut)) {
            this.resizeArabic(false);
        } else if (v.equals(this.layoutRepeatNo)) {
            // Repeat choices take effect on the next completion, in next() and onCompletion.
            this.toggleRepeat(QuranVariable.REPEAT_NO);
        } else if (v.equals(this.layoutRepeatAyyah)) {
            this.toggleRepeat(QuranVariable.REPEAT_AYYAH);
        } else if (v.equals(this.layoutRepeatSurah)) {
            this.toggleRepeat(QuranVariable.REPEAT_SURAH);
        }
    }

    /**
     * Opening loads the ad, resets translation to off when no language is chosen (-1), reticks
     * every control, labels the buttons and clears the change flags. Only changes made while the
     * drawer is open are applied on close.
     */
    public void togleTopMenu(boolean isOpen) {

        if (isOpen) {
            if (this.iconAdLoader != null) {
                this.iconAdLoader.loadAd();
            }

            if (QuranVariable.getInstance().showTranslasi && QuranVariable.getInstance().translasiLanguage == -1) {
                QuranVariable.getInstance().showTranslasi = false;
            }

            this.toggleRepeat(QuranVariable.getInstance().repeatMode);
            this.toggleTajweedCheck(this.translation, QuranVariable.getInstance().showTranslasi);
            this.toggleTajweedCheck(this.transliteration, QuranVariable.getInstance().showLatin);
            this.tajweedColorChange();
            this.toggleTajweedCheck(this.madd246, TajwidType.SHOW_MADD_246HARAKAH);
            this.toggleTajweedCheck(this.madd45, TajwidType.SHOW_MADD_5HARAKAH);
            this.toggleTajweedCheck(this.madd6, TajwidType.SHOW_MADD_6HARAKAH);
            this.toggleTajweedCheck(this.idghomBilagunah, TajwidType.SHOW_IDGHAM_BILAGUNAH);
            this.toggleTajweedCheck(this.idgham, TajwidType.SHOW_IDGHAM);
            this.toggleTajweedCheck(this.ikhfa, TajwidType.SHOW_IKHFA);
            this.toggleTajweedCheck(this.iqlab, TajwidType.SHOW_IQLAB);
            this.toggleTajweedCheck(this.qalqalah, TajwidType.SHOW_QALQALAH);

            this.getTransLationList();

            String transName = "";

            // Finds the name for the stored translation id. When none matches, for example -1, the
            // button shows an empty label.
            for (int i = 0; i < this.translation_options.size(); i++) {
                if (this.translation_options.get(i).transId == QuranVariable.getInstance().translasiLanguage) {
                    transName = this.translation_options.get(i).transName;
                    break;
                }
            }

            this.buttonSelectTranslation.setText(transName);
            this.buttonSelectTransliteration.setText(QuranVariable.getInstance().isInaTranslasi ? "Indonesia" : "International");

            this.isTranslationChange = false;
            this.isMushafChange = false;
            this.isTajweedChange = false;
            this.isTransliterationChange = false;
        } else {

            // Closing saves every setting first. A mushaf change then rebuilds the whole surah
            // through refreshQuran, and generateSurah's final post applies translation and
            // transliteration from the settings. So the other flags are not handled in that case.
            if (this.iconAdLoader != null) {
                this.iconAdLoader.stopAutoRefreshing();

            }

            QuranVariable.getInstance().saveAllSetting(this);

            if (this.isMushafChange) {
                this.refreshQuran();
            } else if (isTranslationChange || isTransliterationChange || isTajweedChange) {

                final ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMessage("Generating...");
                dialog.show();

                // Translation and transliteration rows are rewritten on a worker thread behind a
                // progress dialog. Each setter posts its own redraw, and the dismissal is posted
                // last.
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        if (BacaQuranSurahActivity.this.isTranslationChange) {
                            Log.w("========== isTranslationChange ==========", QuranVariable.getInstance().showTranslasi + "  " + QuranVariable.getInstance().translasiLanguage);
                            // Turning translation on with no language picked chooses a default by
                            // interface language: English takes DEFAULT_TRANSLASI, and Indonesian
                            // takes id 39, the Indonesian - Kemenag entry in getTransLationList.
                            if (QuranVariable.getInstance().showTranslasi && QuranVariable.getInstance().translasiLanguage == -1) {
                                if (QuranVariable.getInstance().uiLanguage == QuranVariable.LANGUAGEUI_ENG) {
                                    QuranVariable.getInstance().translasiLanguage = QuranVariable.DEFAULT_TRANSLASI;
                                } else if (QuranVariable.getInstance().uiLanguage == QuranVariable.LANGUAGEUI_IND) {
                                    QuranVariable.getInstance().translasiLanguage = 39;
                                }
                                QuranVariable.getInstance().saveAllSetting(BacaQuranSurahActivity.this);
                            }

                            BacaQuranSurahActivity.this.setTranslation(QuranVariable.getInstance().showTranslasi);
                            BacaQuranSurahActivity.this.isTranslationChange = false;
                        }

                        if (BacaQuranSurahActivity.this.isTransliterationChange) {
                            BacaQuranSurahActivity.this.setTransliteration(QuranVariable.getInstance().showLatin);
                            BacaQuranSurahActivity.this.isTransliterationChange = false;
                        }

                        // Tajweed toggles only need the current page's rows redrawn, done on the
                        // main thread.
                        if (BacaQuranSurahActivity.this.isTajweedChange) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ListView listView = (ListView) BacaQuranSurahActivity.this.viewArray[BacaQuranSurahActivity.this.viewPager.getCurrentItem()].findViewById(R.id.list);
                                    listView.invalidateViews();
                                }
                            });

                            BacaQuranSurahActivity.this.isTajweedChange = false;
                        }

                        BacaQuranSurahActivity.this.handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });

                    }

                }).start();
            }
        }
    }

    /**
     * Only acts when mToolbar is set. It then shows the drawer icon and opens the right-hand
     * drawer on tap.
     */
    private void setUpNavDrawer() {
        if (this.mToolbar != null) {
            // Show menu icon
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                getActionBar().setHomeButtonEnabled(true);
            else
                getSupportActionBar().setHomeButtonEnabled(true);
            mToolbar.setNavigationIcon(R.drawable.ic_drawer);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            });
        }
    }

    /**
     * Stores the chosen repeat mode and lights one of the three icons. A value matching none of
     * the modes changes nothing but is still saved. togleTopMenu calls this with the current mode
     * to sync the icons.
     */
    protected void toggleRepeat(int repeatModeInt) {

        if (repeatModeInt == QuranVariable.REPEAT_NO) {
            QuranVariable.getInstance().repeatMode = QuranVariable.REPEAT_NO;
            ((ImageView) this.layoutRepeatNo.getChildAt(0)).setImageResource(R.drawable.repeat_no);
            ((ImageView) this.layoutRepeatAyyah.getChildAt(0)).setImageResource(R.drawable.repeat1_off);
            ((ImageView) this.layoutRepeatSurah.getChildAt(0)).setImageResource(R.drawable.repeat_surah_off);
        } else if (repeatModeInt == QuranVariable.REPEAT_AYYAH) {
            QuranVariable.getInstance().repeatMode = QuranVariable.REPEAT_AYYAH;
            ((ImageView) this.layoutRepeatNo.getChildAt(0)).setImageResource(R.drawable.repeat_no_off);
            ((ImageView) this.layoutRepeatAyyah.getChildAt(0)).setImageResource(R.drawable.repeat1);
            ((ImageView) this.layoutRepeatSurah.getChildAt(0)).setImageResource(R.drawable.repeat_surah_off);
        } else if (repeatModeInt == QuranVariable.REPEAT_SURAH) {
            QuranVariable.getInstance().repeatMode = QuranVariable.REPEAT_SURAH;
            ((ImageView) this.layoutRepeatNo.getChildAt(0)).setImageResource(R.drawable.repeat_no_off);
            ((ImageView) this.layoutRepeatAyyah.getChildAt(0)).setImageResource(R.drawable.repeat1_off);
            ((ImageView) this.layoutRepeatSurah.getChildAt(0)).setImageResource(R.drawable.repeat_surah);
        }

        QuranVariable.getInstance().saveAllSetting(this);
    }

    protected void resizeLatin(boolean isZoomIn) {
        if (isZoomIn) {
            QuranVariable.getInstance().latinZoom++;
            // Latin text size moves in steps of 1 and stays within 12 to 40. For example, 40 + 1 =
            // 41 is clamped back to 40.
            QuranVariable.getInstance().latinZoom = Math.min(40, QuranVariable.getInstance().latinZoom);
        } else {
            QuranVariable.getInstance().latinZoom--;
            QuranVariable.getInstance().latinZoom = Math.max(12, QuranVariable.getInstance().latinZoom);
        }

        ListView list = (ListView) this.viewArray[this.viewPager.getCurrentItem()].findViewById(R.id.list);
        list.invalidateViews();
        QuranVariable.getInstance().saveAllSetting(this);
    }

    protected void resizeArabic(boolean isZoomIn) {
        if (isZoomIn) {
            QuranVariable.getInstance().arabicZoom += 0.1;
            // Arabic scale moves in steps of 0.1 and stays within 0.7 to 1.7. For example, 1.65 +
            // 0.1 = 1.75 is clamped to 1.7.
            QuranVariable.getInstance().arabicZoom = Math.min(1.7f, QuranVariable.getInstance().arabicZoom);
        } else {
            QuranVariable.getInstance().arabicZoom -= 0.1;
            QuranVariable.getInstance().arabicZoom = Math.max(0.7f, QuranVariable.getInstance().arabicZoom);
        }

        ListView list = (ListView) this.viewArray[this.viewPager.getCurrentItem()].findViewById(R.id.list);
        list.invalidateViews();
        QuranVariable.getInstance().saveAllSetting(this);
    }

    /**
     * Loads the stored bookmark string, or an empty string when none exists, and parses it into
     * the in-memory list.
     */
    public void loadBookmarks() {
        SharedPreferences pref = this.getSharedPreferences(BacaQuranSurahActivity.BOOKMARK_PREF_NAME, MODE_WORLD_WRITEABLE);
        String listBookmarks = pref.getString("bookmarks", "");

        this.bookmarks = QuranVariable.parseBookmarks(listBookmarks);
    }

    public boolean isBookmarked(NewAyat ayat) {
        boolean found = false;

        for (int i = 0; i < this.bookmarks.size() && !found; i++) {
            BookmarkEntity be = this.bookmarks.get(i);

            // Bookmarks store the surah 0-based and the ayah number as is. Surah 2, ayah 255
            // therefore matches an entry with surah 1 and ayah 255. The loop stops at the first
            // match.
            if (be.surah == ayat.surahIndex - 1 && be.ayat == ayat.ayyahNumber) {
                found = true;
            } else {
                found = false;
            }
        }

        return found;
    }

    public void loadLanguage() {
        if (QuranVariable.getInstance().showTranslasi) {
            this.setTranslation(true);
        }
    }

    /**
     * Writes translations into the current page's rows, loading each surah's list once and
     * indexing by ayah number - 1. When the bundled lookup yields null or an empty list, control
     * passes to setExternalTranslation and this method returns, skipping its redraw and save.
     */
    public void setTranslation(boolean show) {
        ArrayList<String> translate = null;
        int currentSurah = -1;

        final ListView listView = (ListView) this.viewArray[this.viewPager.getCurrentItem()].findViewById(R.id.list);
        ListAyatAdapter adapter = (ListAyatAdapter) listView.getAdapter();

        for (int j = 0; j < adapter.getCount(); j++) {
            if (adapter.getItem(j) instanceof NewAyat) {
                NewAyat ayat = adapter.getItem(j);


                if (ayat.ayyahNumber != 0 && ayat.surahIndex != 0) {


                    if (show) {
                        if (translate == null || currentSurah != ayat.surahIndex) {
                            translate = QuranGenerator.getTranslations(this, ayat.surahIndex, QuranVariable.getInstance().translasiLanguage);


                            Log.w("setTranslation", "TRY GET TRANSLATION " + translate + " = " + (translate != null ? translate.size() : "-"));
                            if (translate == null || translate.size() == 0) {
                                this.setExternalTranslation(QuranVariable.getInstance().translasiLanguage);
                                return;
                            }

                            currentSurah = ayat.surahIndex;
                        }

                        // Ayahs past the end of the list keep their previous translation text.
                        if (ayat.ayyahNumber - 1 < translate.size()) {
                            ayat.translation = translate.get(ayat.ayyahNumber - 1);
                        }
                    } else {
                        ayat.translation = " ";
                    }
                }
            }
        }

        this.handler.post(new Runnable() {

            @Override
            public void run() {
                listView.invalidateViews();
            }
        });

        // Saves settings, since a default language may have just been chosen.
        QuranVariable.getInstance().saveAllSetting(this);
    }

    /**
     * Translation and transliteration rows show ticked or unticked boxes as a background. Tajweed
     * rows show a check image, or no image when resource 0 is set.
     */
    public void toggleTajweedCheck(final LinearLayout tajweedLayout, final boolean isChecked) {
        if (tajweedLayout.equals(this.translation) || tajweedLayout.equals(this.transliteration)) {
            if (isChecked) {
                ((ImageView) tajweedLayout.getChildAt(0)).setBackgroundResource(R.drawable.checked);
            } else {
                ((ImageView) tajweedLayout.getChildAt(0)).setBackgroundResource(R.drawable.unchecked);
            }
        } else {
            if (isChecked) {
                ((ImageView) tajweedLayout.getChildAt(0)).setImageResource(R.drawable.check);
            } else {
                ((ImageView) tajweedLayout.getChildAt(0)).setImageResource(0);
            }
        }
    }

    public void showTranslationDialog(View view) {

        this.getTransLationList();

        String[] items = new String[this.translation_options.size()];

        // Dialog entries follow list order, but the stored value is the entry's transId. Because
        // id 20 is absent, the 21st entry (index 20) stores id 21.
        for (int i = 0; i < items.length; i++) {
            items[i] = this.translation_options.get(i).transName;
        }

        AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
        builder4.setTitle(this.getResources().getString(R.string.setting_translation));
        builder4.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buttonSelectTranslation.setText(translation_options.get(which).transName);
                    }
                });


                TranslationEntity transLocal = translation_options.get(which);

                Log.w("showTranslationDialog", "CHOOSE : " + which + "  " + transLocal.transName);
                isTranslationChange = true;
                // Only records the choice. The translation is loaded when the drawer closes and
                // togleTopMenu sees isTranslationChange.
                QuranVariable.getInstance().translasiLanguage = transLocal.transId;
            }
        });
        builder4.setNegativeButton(this.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder4.show();
    }

    public void showDialogTransliterasi() {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle("Please select Transliteration");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("International");
        arrayAdapter.add("Indonesia");

        builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


                String strName = arrayAdapter.getItem(which);
                // Position 0 (International) clears isInaTranslasi and position 1 (Indonesia) sets
                // it. Drawer close then reapplies the transliteration.
                if (which == 0) {
                    QuranVariable.getInstance().isInaTranslasi = false;
                } else {
                    QuranVariable.getInstance().isInaTranslasi = true;
                }

                BacaQuranSurahActivity.this.buttonSelectTransliteration.setText(strName);
                isTransliterationChange = true;
            }
        });
        builderSingle.show();
    }

    /**
     * Bookmarked ayahs get the pink background. The rest alternate by ayah number: even numbers
     * white and odd numbers grey, so ayah 1 is grey and ayah 2 white.
     */
    public void refeshViewColor(View view, NewAyat ayat) {
        if (ayat.isBookmarked) {
            ((LinearLayout) view.findViewById(R.id.linearLayout1)).setBackgroundResource(R.drawable.round_pink_corner);
        } else {

            if (ayat.ayyahNumber % 2 == 0) {
                ((LinearLayout) view.findViewById(R.id.linearLayout1)).setBackgroundResource(R.drawable.round_white_corner);
            } else {
                ((LinearLayout) view.findViewById(R.id.linearLayout1)).setBackgroundResource(R.drawable.round_grey_corner);
            }
        }
    }

    /**
     * A translation with at least 114 stored files, one per surah, is loaded from those files.
     * Otherwise, for a real id (not -1), the user is asked whether to download it.
     */
    public void setExternalTranslation(final int transId) {

        Log.w("setExternalTranslation", "STARTING transId = " + transId);
        if (QuranGenerator.translationFileCount(transId) >= 114) {
            Log.w("setExternalTranslation", "FILE COMPLETE");
            this.setTranslationFromFile(transId);
        } else {
            if (transId > -1) {
                Log.w("setExternalTranslation", "FILE IN_COMPLETE");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder confirmationDownloadDialog = new AlertDialog.Builder(BacaQuranSurahActivity.this);

                        confirmationDownloadDialog.setMessage(R.string.language_download_dialog);

                        // The prompt cannot be cancelled. No turns translation display off, and
                        // Yes shows a progress dialog from 1 to 114 and downloads on a worker
                        // thread.
                        confirmationDownloadDialog.setCancelable(false);

                        confirmationDownloadDialog.setNegativeButton(android.R.string.no,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        QuranVariable.getInstance().showTranslasi = false;
                                    }
                                });

                        confirmationDownloadDialog.setPositiveButton(android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                BacaQuranSurahActivity.this.dialog = new ProgressDialog(
                                                        BacaQuranSurahActivity.this);
                                                BacaQuranSurahActivity.this.dialog
                                                        .setTitle("Downloading Translation");
                                                BacaQuranSurahActivity.this.dialog.setIndeterminate(true);
                                                BacaQuranSurahActivity.this.dialog.setProgress(1);
                                                BacaQuranSurahActivity.this.dialog.setMax(114);
                                                BacaQuranSurahActivity.this.dialog.show();
                                            }
                                        });

                                        // The download reports each surah number. The dialog shows
                                        // that number as progress, and the surah's name is looked
                                        // up with surah - 1 in the 0-based list.
                                        DownloadListenerTWS listener = new DownloadListenerTWS() {

                                            public void downloading(int id, final int surah,
                                                                    int max) {
                                                runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        if (BacaQuranSurahActivity.this.dialog != null) {
                                                            BacaQuranSurahActivity.this.dialog
                                                                    .setProgress(surah);

                                                            Surah sura = QuranVariable
                                                                    .getInstance().listSurahs.get(surah - 1);

                                                            BacaQuranSurahActivity.this.dialog
                                                                    .setMessage(sura.surahName);
                                                        }
                                                    }
                                                });

                                            }
                                        };


                                        new Thread(new Runnable() {

                                            @Override
                                            public void run() {

                                                // downloadTranslation's false result is treated as
                                                // success and the new files are loaded. A true
                                                // result falls back to DEFAULT_TRANSLASI, saves it,
                                                // loads it and shows a connection-failure toast.
                                                if (!QuranGenerator.downloadTranslation(transId, listener)) {
                                                    BacaQuranSurahActivity.this.setTranslationFromFile(transId);
                                                } else {
                                                    Log.w("ERROR GET TRANSLATION", "ERROR DOWNLAOD");
                                                    QuranVariable.getInstance().translasiLanguage = QuranVariable.DEFAULT_TRANSLASI;
                                                    QuranVariable.getInstance().saveAllSetting(BacaQuranSurahActivity.this);
                                                    BacaQuranSurahActivity.this.setTranslationFromFile(QuranVariable.getInstance().translasiLanguage);
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(BacaQuranSurahActivity.this, R.string.connect_fail, Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                                }
                                                // The dialog is dismissed after either outcome.
                                                runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        if (BacaQuranSurahActivity.this.dialog != null) {
                                                            BacaQuranSurahActivity.this.dialog.dismiss();
                                                        }
                                                    }
                                                });

                                            }
                                        }).start();
                                    }
                                });

                        confirmationDownloadDialog.create().show();
                    }
                });
            }
        }

    }

    /**
     * Filled on the first call only. Later calls return the same list. Ids are not contiguous, so
     * neither an id nor a list position can be used to find the other.
     */
    public ArrayList<TranslationEntity> getTransLationList() {
        if (this.translation_options.size() == 0) {
            this.translation_options.add(new TranslationEntity(0, "Albanian - Hasan Efendi Nahi"));
            this.translation_options.add(new TranslationEntity(1, "Albanian - Feti Mehdiu"));
            this.translation_options.add(new TranslationEntity(2, "Albanian - Sherif Ahmeti"));

            // 3 4
            this.translation_options.add(new TranslationEntity(3, "Arabic - Jalal ad-Din al-Mahalli and Jalal ad-Din as-Suyuti"));
            this.translation_options.add(new TranslationEntity(4, "Arabic - King Fahad Quran Complex"));

            // 5 6
            this.translation_options.add(new TranslationEntity(5, "Azerbaijani - Vasim Mammadaliyev and Ziya Bunyadov"));
            this.translation_options.add(new TranslationEntity(6, "Azerbaijani - Alikhan Musayev"));

            // 7
            this.translation_options.add(new TranslationEntity(7, "Bengali - Muhiuddin Khan"));

            // 8 9
            this.translation_options.add(new TranslationEntity(8, "Bosnian - Besim Korkut"));
            this.translation_options.add(new TranslationEntity(9, "Bosnian - Mustafa Mlivo"));

            // 10
            this.translation_options.add(new TranslationEntity(10, "Bulgarian - Tzvetan Theophanov"));

            // 11 12
            this.translation_options.add(new TranslationEntity(11, "Chinese - Ma Jian"));
            this.translation_options.add(new TranslationEntity(12, "Chinese - Ma Jian (Traditional)"));

            // 13 14
            this.translation_options.add(new TranslationEntity(13, "Czech - Preklad I. Hrbek"));
            this.translation_options.add(new TranslationEntity(14, "Czech - A. R. Nykl"));

            // 15
            this.translation_options.add(new TranslationEntity(15, "Divehi - Office of the President of Maldives"));

            // 16
            this.translation_options.add(new TranslationEntity(16, "Dutch - Salomo Keyzer"));

            // 17 18 19 21
            this.translation_options.add(new TranslationEntity(17, "English - Ahmed Ali"));
            this.translation_options.add(new TranslationEntity(18, "English - Ahmed Raza Khan"));
            this.translation_options.add(new TranslationEntity(19, "English - A. J. Arberry"));
            this.translation_options.add(new TranslationEntity(21, "English - Abdul Majid Daryabadi"));

            this.translation_options.add(new TranslationEntity(22, "English - Muhammad Taqi-ud-Din al-Hilali and Muhammad Muhsin Khan"));

            this.translation_options.add(new TranslationEntity(23, "English - Abul Ala Maududi"));
            this.translation_options.add(new TranslationEntity(24, "English - Mohammed Marmaduke William Pickthall"));
            this.translation_options.add(new TranslationEntity(25, "English - Hasan al-Fatih Qaribullah and Ahmad Darwish"));
            this.translation_options.add(new TranslationEntity(26, "English - Saheeh International"));
            this.translation_options.add(new TranslationEntity(27, "English - Muhammad Sarwar"));
            this.translation_options.add(new TranslationEntity(28, "English - Mohammad Habib Shakir"));
            this.translation_options.add(new TranslationEntity(29, "English - Wahiduddin Khan"));

            // 30
            this.translation_options.add(new TranslationEntity(30, "English - Abdullah Yusuf Ali"));

            // 31
            this.translation_options.add(new TranslationEntity(31, "French - Muhammad Hamidullah"));

            // 32 33 34 35
            this.translation_options.add(new TranslationEntity(32, "German - Abu Rida Muhammad ibn Ahmad ibn Rassoul"));
            this.translation_options.add(new TranslationEntity(33, "German - A. S. F. Bubenheim and N. Elyas"));
            this.translation_options.add(new TranslationEntity(34, "German - Adel Theodor Khoury"));
            this.translation_options.add(new TranslationEntity(35, "German - Amir Zaidan"));

            // 36
            this.translation_options.add(new TranslationEntity(36, "Hausa - Abubakar Mahmoud Gumi"));

            // 37 38
            this.translation_options.add(new TranslationEntity(37, "Hindi - Muhammad Farooq Khan and Muhammad Ahmed"));
            this.translation_options.add(new TranslationEntity(38, "Hindi - Suhel Farooq Khan and Saifur Rahman Nadwi"));

            // 39 40
            this.translation_options.add(new TranslationEntity(39, "Indonesian - Kemenag"));
            this.translation_options.add(new TranslationEntity(40, "Indonesian - Tafsir al-Jalalayn"));
            // Id 101 is placed after 40, so list order is not id order either.
            this.translation_options.add(new TranslationEntity(101, "Indonesian - Kemenag Lama"));

            // 41
            this.translation_options.add(new TranslationEntity(41, "Italian - Hamza Roberto Piccardo"));

            // 42 43
            this.translation_options.add(new TranslationEntity(42, "Japanese"));
            this.translation_options.add(new TranslationEntity(43, "Korean"));

            // 44
            this.translation_options.add(new TranslationEntity(44, "Kurdish - Burhan Muhammad-Amin"));

            // 45
            this.translation_options.add(new TranslationEntity(45, "Malay - Abdullah Muhammad Basmeih"));

            // 46 47
            this.translation_options.add(new TranslationEntity(46, "Malayalam - Cheriyamundam Abdul Hameed and Kunhi Mohammed Parappoor"));
            this.translation_options.add(new TranslationEntity(47, "Malayalam - Muhammad Karakunnu and Vanidas Elayavoor"));

            // 48
            this.translation_options.add(new TranslationEntity(48, "Norwegian - Einar Berg"));

            // 49 50 51 52 53 55 56 57 58 59
            this.translation_options.add(new TranslationEntity(49, "Persian - Mahdi Elahi Ghomshei"));
            this.translation_options.add(new TranslationEntity(50, "Persian - Hussain Ansarian"));
            this.translation_options.add(new TranslationEntity(51, "Persian - AbdolMohammad Ayati"));
            this.translation_options.add(new TranslationEntity(52, "Persian - Abolfazl Bahrampour"));
            this.translation_options.add(new TranslationEntity(53, "Persian - Mostafa Khorramdel"));
            // Id 54 is absent between 53 and 55.
            this.translation_options.add(new TranslationEntity(55, "Persian - Mohammad Sadeqi Tehrani"));
            this.translation_options.add(new TranslationEntity(56, "Persian - Mohammad Mahdi Fooladvand"));
            this.translation_options.add(new TranslationEntity(57, "Persian - Sayyed Jalaloddin Mojtabavi"));
            this.translation_options.add(new TranslationEntity(58, "Persian - Mohammad Kazem Moezzi"));
            this.translation_options.add(new TranslationEntity(59, "Persian - Naser Makarem Shirazi"));

            // 60
            this.translation_options.add(new TranslationEntity(60, "Polish - J\u00f3zefa Bielawskiego"));

            // 61
            this.translation_options.add(new TranslationEntity(61, "Portuguese - Samir El-Hayek"));

            // 62
            this.translation_options.add(new TranslationEntity(62, "Romanian - George Grigore"));

            // 63 64 65 66 67 68 69 70
            this.translation_options.add(new TranslationEntity(63, "Russian - Abu Adel"));
            this.translation_options.add(new TranslationEntity(64, "Russian - Ministry of Awqaf"));
            this.translation_options.add(new TranslationEntity(65, "Russian - Ignaty Yulianovich Krachkovsky"));
            this.translation_options.add(new TranslationEntity(66, "Russian - Elmir Kuliev"));
            this.translation_options.add(new TranslationEntity(67, "Russian - Elmir Kuliev (with Abd ar-Rahman as-Saadi's commentaries)"));
            this.translation_options.add(new TranslationEntity(68, "Russian - Magomed-Nuri Osmanovich Osmanov"));
            this.translation_options.add(new TranslationEntity(69, "Russian - V. Porokhova"));
            this.translation_options.add(new TranslationEntity(70, "Russian - Gordy Semyonovich Sablukov"));

            // 71
            this.translation_options.add(new TranslationEntity(71, "Sindhi - Taj Mehmood Amroti"));

            // 72
            this.translation_options.add(new TranslationEntity(72, "Somali - Mahmud Muhammad Abduh"));

            // 74
            this.translation_options.add(new TranslationEntity(74, "Spanish - Julio Cortes"));

            // 75
            this.translation_options.add(new TranslationEntity(75, "Swahili - Ali Muhsin Al-Barwani"));

            // 76
            this.translation_options.add(new TranslationEntity(76, "Swedish - Knut Bernstr\u00f6m"));

            // 77
            this.translation_options.add(new TranslationEntity(77, "Tajik - AbdolMohammad Ayati"));

            // 78
            this.translation_options.add(new TranslationEntity(78, "Tamil - Jan Turst Foundation"));

            // 79
            this.translation_options.add(new TranslationEntity(79, "Tatar - Yakub Ibn Nugman"));

            // 80
            this.translation_options.add(new TranslationEntity(80, "Thai - King Fahad Quran Complex"));

            // 81 82 83 84 85 86 87 88 89 90
            this.translation_options.add(new TranslationEntity(81, "Turkish - Abdulbaki Golpinarli"));
            this.translation_options.add(new TranslationEntity(82, "Turkish - Al\u0130 Bula\u00e7"));
            this.translation_options.add(new TranslationEntity(83, "Turkish - Muhammet Abay"));
            this.translation_options.add(new TranslationEntity(84, "Turkish - Diyanet Isleri"));
            this.translation_options.add(new TranslationEntity(85, "Turkish - Diyanet Vakfi"));
            this.translation_options.add(new TranslationEntity(86, "Turkish - Edip Y\u00fcksel"));
            this.translation_options.add(new TranslationEntity(87, "Turkish - Elmalili Hamdi Yazir"));
            this.translation_options.add(new TranslationEntity(88, "Turkish - Yasar Nuri Ozturk"));
            this.translation_options.add(new TranslationEntity(89, "Turkish - Suat Yildirim"));
            this.translation_options.add(new TranslationEntity(90, "Turkish - Suleyman Ates"));

            // 91 92 93 94 95 96 97 98
            this.translation_options.add(new TranslationEntity(91, "Urdu - Abul A'ala Maududi"));
            this.translation_options.add(new TranslationEntity(92, "Urdu - Ahmed Raza Khan"));
            this.translation_options.add(new TranslationEntity(93, "Urdu - Ahmed Ali"));
            this.translation_options.add(new TranslationEntity(94, "Urdu - Fateh Muhammad Jalandhry"));
            this.translation_options.add(new TranslationEntity(95, "Urdu - Tahir ul Qadri"));
            this.translation_options.add(new TranslationEntity(96, "Urdu - Syed Zeeshan Haider Jawadi"));
            this.translation_options.add(new TranslationEntity(97, "Urdu - Muhammad Junagarhi"));
            this.translation_options.add(new TranslationEntity(98, "Urdu - Ayatollah Muhammad Hussain Najafi"));

            // 99
            this.translation_options.add(new TranslationEntity(99, "Uyghur - Muhammad Saleh"));

            // 100
            this.translation_options.add(new TranslationEntity(100, "Uzbek - Muhammad Sodik Muhammad Yusuf"));
        }

        return this.translation_options;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Taken when the window gains focus, after layout, so the header and footer have real
        // heights. onItemClick uses the sum to tell whether an opened menu would fall off screen.
        headerHeight = this.findViewById(R.id.layoutHeader).getHeight() + this.findViewById(R.id.footer).getHeight();
    }

    private int headerHeight;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while playing, and so is the leading row, whose ayah number is not
        // above 0.
        if (!play) {
            ayatImage = (NewAyat) view.getTag();

            if (ayatImage.ayyahNumber > 0) {
                int posY = view.getTop();
                int height = view.getHeight();

                // Only one menu is open at a time, so the previous row's menu is hidden before
                // this one opens.
                if (lastAyyatClicked != null) {
                    lastAyyatClicked.findViewById(R.id.ayatMenu).setVisibility(View.GONE);
                }

                view.findViewById(R.id.ayatMenu).setVisibility(View.VISIBLE);
                lastAyyatClicked = view;

                // Remembered so that getView keeps this row's menu open when the view is recycled.
                clickedAyyatIndex = position;

                ListView listView = (ListView) viewArray[viewPager.getCurrentItem()].findViewById(R.id.list);
                // How far the menu would overflow the screen, allowing one and a half menu
                // heights. For example, a header height of 300, top 1500, row height 200, screen
                // 1920 and menu 180 give 300 + 1500 + 200 - 1920 + 270 = 350 px to scroll.
                int deltaY = (int) (headerHeight + posY + height - QuranVariable.getInstance().screenHeight + (ayatPopHeight * 1.5));

                // scroll so the opened ayat menu is fully visible
                if (deltaY > 0) {
                    // From KitKat scrollListBy does the scroll. Before that, AbsListView's private
                    // trackMotionScroll is invoked by reflection with the distance negated, and
                    // any failure there is rethrown unchecked.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        listView.scrollListBy(deltaY);
                    } else {
                        Method method_trackMotionScroll;
                        try {
                            method_trackMotionScroll = AbsListView.class.getDeclaredMethod("trackMotionScroll", int.class, int.class);
                            method_trackMotionScroll.setAccessible(true);
                            method_trackMotionScroll.invoke(listView, -deltaY, -deltaY);
                        } catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                }

                // The bookmark button shows remove for a bookmarked ayah and add otherwise.
                if (ayatImage.isBookmarked) {
                    ((ImageView) view.findViewById(R.id.ayatImageBookmark)).setImageResource(R.drawable.bookmark_rem);
                } else {
                    ((ImageView) view.findViewById(R.id.ayatImageBookmark)).setImageResource(R.drawable.bookmark_add);
                }

                if (play) {
                    ((ImageView) view.findViewById(R.id.ayatImagePlay)).setImageResource(R.drawable.pause);
                } else {
                    ((ImageView) view.findViewById(R.id.ayatImagePlay)).setImageResource(R.drawable.play);
                }

            }
        }
    }

    public void doPlay() {
        // Playback is refused while an audio download is running. DownloadReceiver calls this
        // method again once the download finishes.
        if (!downloadFinish) {
            Toast.makeText(this, this.getString(R.string.background_download_message), Toast.LENGTH_SHORT).show();
        } else {

            // The tapped row's ayah becomes both the menu target and the audio to play.
            ayatImage = (NewAyat) lastAyyatClicked.getTag();
            recentAudio = ayatImage;

            Log.w(tag, pausedIndex + " DO PLAY " + play + " : ayah " + ayatImage.ayyahNumber);
            // Pausing records the ayah number. Pausing on ayah 5 and then tapping play on ayah 5
            // resumes the same player, while tapping play on ayah 7 starts fresh through play().
            if (play) {
                pausedIndex = ayatImage.ayyahNumber;
                QuranVariable.getInstance().mediaPlayer.pause();
                play = false;
                lastAyyatClicked.findViewById(R.id.ayatMenu).setVisibility(View.VISIBLE);
                lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);
                Log.w(tag, "DI PAUSED INDEX JADI: " + pausedIndex);
            } else {
                Log.w(tag, "PAUSED INDEX Di PLAY LAGI: " + pausedIndex + "  ==  " + ayatImage.ayyahNumber);
                if (pausedIndex == ayatImage.ayyahNumber) {
                    Log.w(tag, "RESUME");
                    QuranVariable.getInstance().mediaPlayer.start();
                    play = true;
                } else {
                    Log.w(tag, "PLAY BARU");
                    play();
                }
                pausedIndex = -1;

                lastAyyatClicked.findViewById(R.id.ayatMenu).setVisibility(View.GONE);
                lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.VISIBLE);
            }

            // Cleared so that rebinding rows does not reopen this row's menu.
            this.clickedAyyatIndex = -1;
        }
    }

    public void toggleBookmark() {
        ayatImage = (NewAyat) lastAyyatClicked.getTag();
        if (ayatImage.isBookmarked) {
            // Toggles against the flag that getView set from the in-memory list. The entry uses
            // the 0-based surah that isBookmarked compares against.
            this.deleteBookmark(new BookmarkEntity(ayatImage.surahIndex - 1, ayatImage.ayyahNumber));
            ((ImageView) lastAyyatClicked.findViewById(R.id.ayatImageBookmark)).setImageResource(R.drawable.bookmark_add);
        } else {
            this.saveNewBookmark(new BookmarkEntity(ayatImage.surahIndex - 1, ayatImage.ayyahNumber));
            ((ImageView) lastAyyatClicked.findViewById(R.id.ayatImageBookmark)).setImageResource(R.drawable.bookmark_rem);
        }
    }

    /**
     * Rereads the stored list, appends the entry without checking for duplicates, and writes the
     * list back with a synchronous commit. The in-memory copy, the ayah flag and the row
     * background are then updated.
     */
    public void saveNewBookmark(BookmarkEntity bookmarkEntity) {
        SharedPreferences pref = this.getSharedPreferences(BacaQuranSurahActivity.BOOKMARK_PREF_NAME, MODE_WORLD_WRITEABLE);
        String listBookmarks = pref.getString("bookmarks", "");

        ArrayList<BookmarkEntity> bookmarks = QuranVariable.parseBookmarks(listBookmarks);

        bookmarks.add(bookmarkEntity);

        String strings = QuranVariable.createStringBookmarks(bookmarks);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("bookmarks", strings);
        editor.commit();

        this.bookmarks.add(bookmarkEntity);
        this.ayatImage.isBookmarked = true;
        this.refeshViewColor(this.lastAyyatClicked, ayatImage);

    }

    /**
     * Removes the entry from the stored list and the in-memory list. List.remove matches by
     * BookmarkEntity.equals. With no "bookmarks" key, only the ayah flag and row background
     * change.
     */
    public void deleteBookmark(BookmarkEntity bookmarkEntity) {
        SharedPreferences pref = this.getSharedPreferences(BOOKMARK_PREF_NAME, MODE_PRIVATE);
        if (pref.contains("bookmarks")) {
            String listBookmarks = pref.getString("bookmarks", "");

            // An empty stored string skips the rewrite, but the in-memory entry is still removed.
            if (listBookmarks.length() > 0) {
                ArrayList<BookmarkEntity> bookmarks = QuranVariable.parseBookmarks(listBookmarks);

                bookmarks.remove(bookmarkEntity);

                String strings = QuranVariable.createStringBookmarks(bookmarks);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("bookmarks", strings);
                editor.commit();
            }

            this.bookmarks.remove(bookmarkEntity);
        }

        this.ayatImage.isBookmarked = false;
        this.refeshViewColor(this.lastAyyatClicked, ayatImage);
    }

    // FB & TWITTER

    public void initializeAllVariableBaseOnLibrarySetting() {

        // Prepares the Facebook login listener, whose onLogin posts the pending feed through
        // postToFacebook. SimpleFacebook is configured with publish and friends permissions,
        // single sign-on with fallback, and an everyone audience.
        if (useFacebook) {

            mOnLoginListener = new OnLoginListener() {

                @Override
                public void onFail(String reason) {
                    Toast.makeText(BacaQuranSurahActivity.this, reason, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onException(Throwable throwable) {
                    Toast.makeText(BacaQuranSurahActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onThinking() {
                }

                @Override
                public void onLogin() {
                    postToFacebook();
                }

                @Override
                public void onNotAcceptingPermissions(Permission.Type type) {
                    Toast.makeText(BacaQuranSurahActivity.this, "Not Accepting Permissions", Toast.LENGTH_SHORT).show();
                }
            };

            Permission[] permissions = new Permission[]{Permission.PUBLISH_ACTION, Permission.USER_FRIENDS};
            SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder().setAppId(getString(R.string.FACEBOOK_APP_ID)).setNamespace(getString(R.string.FACEBOOK_APP_NAMESPACE))
                    .setPermissions(permissions).setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK).setDefaultAudience(SessionDefaultAudience.EVERYONE)
                    .build();
            SimpleFacebook.setConfiguration(configuration);
        }

        if (this.useTwitter) {


            ConfigurationBuilder cb = new ConfigurationBuilder();
            // The Twitter client takes its consumer credentials from string resources. A saved
            // access token and user id in the "TWITTER" preferences are attached when present.
            cb.setDebugEnabled(true).setOAuthConsumerKey(getString(R.string.TWITTER_KEY)).setOAuthConsumerSecret(getString(R.string.TWITTER_SECRET));

            Log.w(tag, "Twitter client configured");

            TwitterFactory tf = new TwitterFactory(cb.build());
            this.twitter = tf.getInstance();
            SharedPreferences pref = this.getSharedPreferences("TWITTER", MODE_PRIVATE);
            if (pref.contains("twtoken")) {
                AccessToken accessToken = new AccessToken(pref.getString("twtoken", ""), pref.getString("twsecret", ""), pref.getLong("twuserid", 0));
                this.twitter.setOAuthAccessToken(accessToken);
            }
            // Shared through TwitterVariable, so publishTwitter can use this client.
            TwitterVariable.getInstance().twitter = this.twitter;


        }

    }

    /**
     * Copies the ayah's translation followed by its reference, for example "<translation> Q.S.
     * <surah name>:5" for ayah 5. The Arabic text is not included.
     */
    public void doCopy() {
        Surah surah = QuranVariable.getInstance().listSurahs.get(ayatImage.surahIndex - 1);

        String clipBoard = ayatImage.translation + " Q.S. " + surah.surahName + ":" + ayatImage.ayyahNumber;

        MyClipboardManager.copyToClipboard(this, clipBoard);
        Toast.makeText(this, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
    }

    public void doFacebook() {
        Surah surah = QuranVariable.getInstance().listSurahs.get(ayatImage.surahIndex - 1);
        // The link language is "id" only for translation id 39 and "en" for every other id.
        String language = QuranVariable.getInstance().translasiLanguage == 39 ? "id" : "en";

        // Builds {"s":<surah>,"a":<ayah>,"l":<lang>} and Base64-encodes it, on one line and
        // URL-encoded, into the c parameter of the share link. Example: surah 2, ayah 255 in
        // English gives {"s":2,"a":255,"l":"en"}.
        String urlShareImage = "{\"s\":" + this.ayatImage.surahIndex + ",";
        urlShareImage += "\"a\":" + this.ayatImage.ayyahNumber + ",";
        urlShareImage += "\"l\":\"" + language + "\"}";

        String encrypt = Uri.encode(Base64.encodeToString(urlShareImage.getBytes(), Base64.NO_WRAP));

        Log.w(tag, "URL SRC = " + urlShareImage);

        urlShareImage = "http://www.studio.example/MyQuran/?c=" + encrypt;

        String strDescription = "Share Al-Quran Surah " + surah.surahName + " ayyah " + ayatImage.ayyahNumber;

        Log.w(tag, "Share : " + urlShareImage + " \n des : " + strDescription);

        // Posts with a single-space message and an empty picture link, carrying the app name,
        // caption, description and the share link.
        shareToFacebook(" ", getString(R.string.app_name), "sharing_ayah_via_myquran", strDescription, urlShareImage, "");
    }

    /**
     * Keeps the feed in a field so it can still be posted after a login round trip. When logged
     * out, login runs on the main thread, and mOnLoginListener.onLogin then calls postToFacebook.
     */
    public void shareToFacebook(String message, String name, String caption, String desc, String url, String pictureurl) {
        System.out.println("share ke facebook");

        // prepare feed
        feed = new Feed.Builder().setMessage(message).setName(name)
                .setCaption(caption).setDescription(desc).setPicture(pictureurl).setLink(url).build();
        if (mSimpleFacebook.isLogin() == false) {
            System.out.println("belum login ternyata");
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mSimpleFacebook.login(mOnLoginListener);
                }
            });
        } else {
            System.out.println("udah login");
            postToFacebook();
        }
    }

    /**
     * Publishes the stored feed once publish permission is granted, clearing it on success.
     * Otherwise it requests that permission and calls itself again on success. A first share
     * therefore runs login, postToFacebook, a permission request, postToFacebook again and then
     * publish.
     */
    public void postToFacebook() {
        if (SimpleFacebook.getInstance().getGrantedPermissions().contains(Permission.PUBLISH_ACTION.getValue())) {
            System.out.println("udah ada publish permissionnya");
            OnPublishListener onPublishListener = new OnPublishListener() {

                @Override
                public void onFail(String reason) {
                    Toast.makeText(BacaQuranSurahActivity.this, reason, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onException(Throwable throwable) {
                    Toast.makeText(BacaQuranSurahActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onThinking() {
                }

                @Override
                public void onComplete(String postId) {
                    Toast.makeText(BacaQuranSurahActivity.this, "Post succeeded", Toast.LENGTH_SHORT).show();
                    feed = null;
                }
            };
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("saat nya posting ke facebook : " + feed);
                    mSimpleFacebook.publish(feed, true, onPublishListener);
                }
            });

        } else {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    System.out.println("request to publish permissions untuk submit");
                    mSimpleFacebook.requestNewPermissions(new Permission[]{Permission.PUBLISH_ACTION}, true, new OnNewPermissionsListener() {

                        @Override
                        public void onFail(String reason) {
                            Toast.makeText(BacaQuranSurahActivity.this, reason, Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onException(Throwable throwable) {
                            Toast.makeText(BacaQuranSurahActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onThinking() {
                        }

                        @Override
                        public void onSuccess(String postId, List<Permission> permissions) {
                            postToFacebook();
                        }

                        @Override
                        public void onNotAcceptingPermissions(Permission.Type type) {
                            Toast.makeText(BacaQuranSurahActivity.this, "not accepting permission", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            });
        }
    }

    public void shareToTwitter() {

        if (this.useTwitter) {
            String urlShareImage = "{\"s\":" + this.ayatImage.surahIndex + ",";
            urlShareImage += "\"a\":" + this.ayatImage.ayyahNumber + ",";
            // Unlike doFacebook, the link's language is always "id".
            urlShareImage += "\"l\":\"id\"}";

            String encrypt = Uri.encode(Base64.encodeToString(urlShareImage.getBytes(), Base64.NO_WRAP));

            urlShareImage = "http://www.studio.example/MyQuran/?c=" + encrypt;

            String stringshare;
            Surah surah = QuranVariable.getInstance().listSurahs.get(ayatImage.surahIndex - 1);
            // Message layout: link, newline, "Quran Surah" + index + "." + name + ":" + ayah, then
            // the footer. For example, index 2 and ayah 255 give "Quran Surah2.<name>:255".
            stringshare = urlShareImage + "\nQuran Surah" + surah.index + "." + surah.surahName + ":" + this.ayatImage.ayyahNumber + "\n";
            stringshare += " >>" + this.getString(R.string.shared_via_myquran) + "<<";

            System.out.println("share ke twitter");
            // Stored in a field so it survives the round trip through
            // TwitterAuthorizationActivity.
            twitterMessage = stringshare;
            SharedPreferences pref = this.getSharedPreferences("TWITTER", MODE_PRIVATE);
            // A saved token posts straight away. Otherwise authorization runs first, and
            // onActivityResult posts afterwards.
            if (pref.contains("twtoken")) {
                publishTwitter();
            } else {
                System.out.println("belum login, harusnya kesini");
                startActivityForResult(new Intent(this, TwitterAuthorizationActivity.class), REQUEST_CODE_SHARE_TWITTER);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("Cocos2dxActivity : onActivityResult");

        if (mSimpleFacebook != null) {
            // Forwarded so SimpleFacebook can finish a login it started.
            mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_CODE_SHARE_TWITTER) {
            // A result code of 1 from the Twitter authorization screen means success. Any other
            // code ends the share with a toast.
            if (resultCode == 1) {
                publishTwitter();
            } else {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(BacaQuranSurahActivity.this, "Tweeting failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

    }

    public void publishTwitter() {
        if (this.useTwitter) {
            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    final ProgressDialog twProgress = new ProgressDialog(BacaQuranSurahActivity.this);
                    twProgress.setMessage("Tweeting...");
                    twProgress.show();
                    // updateStatus makes a network call, so it runs on its own thread. Both
                    // outcomes post the dialog dismissal and a toast back to the main thread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            try {
                                TwitterVariable.getInstance().twitter.updateStatus(twitterMessage);
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        twProgress.dismiss();
                                        Toast.makeText(BacaQuranSurahActivity.this, "Tweeting succeeded", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } catch (TwitterException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        twProgress.dismiss();
                                        Toast.makeText(BacaQuranSurahActivity.this, "Tweeting failed", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }
                    }).start();

                }
            });
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.w(tag, QuranVariable.getInstance().repeatMode + "  :  On COMPLETION " + currentIndexAudio);
        // Any mode other than REPEAT_AYYAH advances through next(). REPEAT_AYYAH replays
        // recentAudio, so finishing ayah 3 plays ayah 3 again, and after the bismillah clip it
        // plays ayah 1.
        if (QuranVariable.getInstance().repeatMode != QuranVariable.REPEAT_AYYAH) {
            next();
        } else {
            // With no ayah remembered, one is taken from currentIndexAudio and its row's audio
            // panel is shown before playing.
            if (this.recentAudio == null) {
                this.recentAudio = this.adapter.getItem(this.currentIndexAudio);

                this.handler.post(new Runnable() {
                    public void run() {
                        if (BacaQuranSurahActivity.this.lastAyyatClicked != null) {
                            BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.ayatMenu).setVisibility(View.GONE);
                            BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);
                        }
                        BacaQuranSurahActivity.this.lastAyyatClicked = BacaQuranSurahActivity.this.getViewByPosition(BacaQuranSurahActivity.this.currentIndexAudio, BacaQuranSurahActivity.this.listView);
                        BacaQuranSurahActivity.this.lastAyyatClicked.findViewById(R.id.layout_audioAyat).setVisibility(View.VISIBLE);
                        BacaQuranSurahActivity.this.listView.setSelection(BacaQuranSurahActivity.this.currentIndexAudio);
                    }
                });
            }

            this.playAudio();
        }

    }

    /**
     * Receives DownloadService progress on the main-thread handler made in downloadAllAudio. Only
     * DOWNLOAD_DATA results are read. A missing status defaults to -9, and a status matching no
     * branch is only logged.
     */
    private class DownloadReceiver extends ResultReceiver {
        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            if (resultCode == DownloadService.DOWNLOAD_DATA) {
                int status = resultData.getInt(DownloadService.DOWNLOAD_STATUS, -9);

                if (status == DownloadService.DOWNLOAD_STATUS_FAIL) {

                    Toast.makeText(BacaQuranSurahActivity.this, BacaQuranSurahActivity.this.getString(R.string.connect_fail), Toast.LENGTH_SHORT).show();
                    downloadFinish = true;

                } else if (status == DownloadService.DOWNLOAD_STATUS_FINISH) {
                    // A finished download clears the block and starts playback of the tapped ayah
                    // through doPlay.
                    downloadFinish = true;
                    doPlay();
                } else if (status == DownloadService.DOWNLOAD_STATUS_INPROGRESS) {
                    int progress = resultData.getInt(DownloadService.DOWNLOAD_PROGRESS, 0);
                    // The start toast appears only for progress value 1, not on every update.
                    if (progress == 1) {
                        Toast.makeText(BacaQuranSurahActivity.this, R.string.start_download_message, Toast.LENGTH_LONG).show();
                    }
                    Log.w("CALLBACK FROM SERVICE", "Processing Ayyah " + progress);
                } else if (status == DownloadService.DOWNLOAD_STATUS_CANCELLED) {
                    downloadFinish = true;

                    Toast.makeText(BacaQuranSurahActivity.this, BacaQuranSurahActivity.this.getString(R.string.cancel_download_message), Toast.LENGTH_SHORT).show();
                }
                Log.w("CALLBACK FROM SERVICE", "Status " + status);
            }
        }

    }

    /**
     * Pager adapter with three fixed pages taken from viewArray. Every page reports POSITION_NONE,
     * so each notifyDataSetChanged removes and re-adds all pages and picks up replaced entries.
     */
    private class AwesomePagerAdapterCont extends PagerAdapter {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View collection, int position) {
            // An empty slot gets a fresh blank page each time, and it is not stored back into
            // viewArray.
            View viewItem = BacaQuranSurahActivity.this.viewArray[position];

            if (viewItem == null) {
                viewItem = BacaQuranSurahActivity.this.createBlankView();
            }

            ((ViewPager) collection).addView(viewItem, 0);
            return viewItem;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No pager state is saved or restored, so the surah to show is always taken from the
         * singleton.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

        /**
         * Each page is its own view, so the key object and the view are compared by identity.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
