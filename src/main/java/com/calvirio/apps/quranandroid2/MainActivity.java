/*
 * The app's home screen. It hosts three tab fragments (surah list, bookmarks, search) that are
 * swapped into one container, applies locale defaults to the shared QuranVariable settings on
 * first run, and runs ads and a remove-ads in-app purchase. When the BUY_KEY flag in the "Quran"
 * preferences is false, onCreate loads a banner, an interstitial and a native ad, and sets up
 * IabHelper; a successful setup queries the product, fills the price, title and description
 * fields, then opens buyDialog. That dialog leads to buyInAppItem or restorePurchasesItem, and
 * each of these, on success, saves BUY_KEY, sets isRemovedAds and hides the banner and the
 * remove-ads tab. onResume shows a cached native ad or the interstitial and counts visits toward a
 * rating prompt.
 */
package com.calvirio.apps.quranandroid2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvinor.android.sdk.AppDavis;
import com.fenvinor.android.sdk.model.ADVSClickURLInfoModel;
import com.fenvinor.android.sdk.model.IconInfoModelImpl;
import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid.iaputils.IAPEntity;
import com.calvirio.apps.quranandroid.iaputils.IabHelper;
import com.calvirio.apps.quranandroid.iaputils.IabResult;
import com.calvirio.apps.quranandroid.iaputils.Inventory;
import com.calvirio.apps.quranandroid.iaputils.Purchase;
import com.calvirio.apps.quranandroid.iaputils.SkuDetails;
import com.calvirio.apps.quranandroid2.entity.GlobalVariable;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.portrait.BacaQuranSurahActivityPotrait;
import com.calvirio.apps.quranandroid2.utils.FreakOutUtils;
import com.calvirio.apps.quranandroid2.utils.FreakoutListener;
import com.calvirio.apps.quranandroid2.utils.Log;
import com.calvirio.apps.quranandroid2.utils.TWSLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for every tab, button and ad control wired in onCreate. It also acts
 * as the FreakoutListener, so native ad results arrive in onAdsLoaded.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener,FreakoutListener{

	ImageView lastRead;
	
	/**
	 * Index of the visible tab: 0 surah list, 1 bookmarks, 2 search. It also indexes arrTitle, and
	 * onBackPressed treats any non-zero value as "return to the surah tab first".
	 */
	int currentFragment =0;
	/**
	 * The three fragments are created once in onCreate and reused on every tab switch, so each tab
	 * keeps the same fragment instance. They stay null if the layout has no fragment_container.
	 */
	ChooseSurahFragment chooseFragment = null;
	BookmarkFragment bookmarkFragment = null;
	SearchFragment searchFragment = null;

	Button rateApp;
	Button buttonRemAds;
	
	/**
	 * Order must match the currentFragment indices, because the title is read as
	 * arrTitle[currentFragment].
	 */
	String[] arrTitle;
	TextView textViewTitleApp;
	
    /**
     * BUY_KEY is the boolean key in the "Quran" preferences that records the remove-ads purchase.
     * PRODUCT_ID is the one SKU that is queried, bought and restored.
     */
    public static final String BUY_KEY = "surah_ayyah";
    public static final String PRODUCT_ID = "quran_2_rem_ads";

	protected static final String TAG = "PURCHASE DIALOG ACTIVITY" ;
    /**
     * Passed to launchPurchaseFlow. onActivityResult compares against the literal 1001, so the two
     * values must stay equal.
     */
    public final static int REQUEST_CODE_INAPP = 1001;
    /**
     * Only items of the consumable type are consumed after a purchase or restore. The remove-ads
     * product is registered as non-consumable, so it stays owned and can be restored.
     */
    public final static int IAP_TYPE_NONCONSUMABLE = 1;
    public final static int IAP_TYPE_CONSUMABLE = 2;
    /**
     * Static list that onCreate appends PRODUCT_ID to on each creation while ads are on.
     * buyInAppItem takes the first entry with a matching id, and restorePurchasesItem builds its
     * query from every entry.
     */
    public static ArrayList<IAPEntity> iapProducts = new ArrayList<>();

	public IabHelper iapHelper;
    /**
     * These stay null until a successful inventory query fills them. Until then buyDialog falls
     * back to string resources for its title and message.
     */
    public String productprice = null;
    public String producttitle = null;
    public String productdesc = null;
    /**
     * Public key string handed to the IabHelper constructor in onCreate.
     */
    public static String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAir8TamwJOyFv9pXzRe4+BID2oGMeT0IG60gCyfPpBPdKuOnYGqBYeX+i2FvQZeEAqL2R7DF7/KiK7xgfnkrECGxOZdqnMnPtq73EIVe2BewcDIw2IAbNj8R6+kGqAZBYTpCXOhJdnMx4IqYwlnQPXj0LnjhSD8KDom8SENb3jZ1NFDaWgns7tHYUHn3zC1Nh7eYXBei6487mfF+nu/CcU7qoRVqXK0f3pN+FKlUPFF31/IzsPDyRlAGTSP6C0PRk9lVEXkGxwKcgU7Il3TP2elNtwfz9jeVYsmCwylzJBs4EvAM/MkRtd4DasgTj7PHmXCzaJYj+IT2dYpbSVnEaAwIDAQAB";

    /**
     * Hidden once ads are removed, both at startup and after a purchase or restore.
     */
    ViewGroup removeAdsLayout;
    ViewGroup surahLayout,bookmarkLayout,searchLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// Views of the native-ad overlay. While isAdsShow is true, onClick handles only these
		// controls.
		frameIklan = findViewById(R.id.frameIklan);
		openAds = (Button) findViewById(R.id.buttonOpenAds);
		openAds.setOnClickListener(this);
		buttonRemAds = (Button)findViewById(R.id.buttonRemoveAds);
		buttonRemAds.setOnClickListener(this);
		
		closeAds =findViewById(R.id.imageClose);
		closeAds.setOnClickListener(this);
		
		AppDavis.init(getApplicationContext() , getString(R.string.freak_media_id));				
		
		// Titles in tab order, so that arrTitle[currentFragment] names the visible tab.
		arrTitle = new String[] {"Surah","Bookmarks", getString(R.string.search_title)};
		textViewTitleApp =(TextView) findViewById(R.id.textViewTitleApp);
		
		// The "DEFAULT" preferences hold only the first-run flag. The commit after the locale
		// branches clears it, so these defaults are applied once per install.
		SharedPreferences preff = getSharedPreferences("DEFAULT",MODE_PRIVATE);
		if(preff.getBoolean("isFirstTime", true)){
			SharedPreferences.Editor edit = preff.edit();
			edit.putBoolean("isFirstTime", false);
			Locale current = getResources().getConfiguration().locale;
			TWSLog.warn("LOKALE", "country = "+current.getCountry()+" ; lang="+current.getLanguage());
			// Matches an Indonesian country code, or the language code "in", which is Java's
			// legacy code for Indonesian. This branch selects the CHAPS_INA mushaf, sets the
			// Indonesian translation flag and saves the settings.
			if(current.getCountry().equalsIgnoreCase("ID") || current.getLanguage().equalsIgnoreCase("in")){
				QuranVariable.getInstance().translasiLanguage = 39;
				QuranVariable.getInstance().mushafType = QuranVariable.CHAPS_INA;
				QuranVariable.getInstance().isInaTranslasi = true;
                QuranVariable.getInstance().saveAllSetting(this);
            }
			else if(current.getCountry().equalsIgnoreCase("ru")){
				QuranVariable.getInstance().translasiLanguage = 64;
				QuranVariable.getInstance().mushafType = QuranVariable.CHAPS_EN;
				QuranVariable.getInstance().isInaTranslasi = false;
				QuranVariable.getInstance().uiLanguage = 99;
				QuranVariable.getInstance().saveAllSetting(this);
				QuranVariable.getInstance().fontName = "";
			}
			else if(current.getCountry().equalsIgnoreCase("tr")){
				QuranVariable.getInstance().translasiLanguage = 81;
				QuranVariable.getInstance().mushafType = QuranVariable.CHAPS_EN;
				QuranVariable.getInstance().isInaTranslasi = false;
                QuranVariable.getInstance().saveAllSetting(this);
                QuranVariable.getInstance().uiLanguage = 99;
				QuranVariable.getInstance().fontName = "";
			}
			edit.commit();
		}
		// Runs on every launch, after any first-run defaults have been saved, so saved settings
		// are what the app uses.
		QuranVariable.getInstance().loadSetting(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screen size is stored in dp: pixels divided by density, truncated by the int cast. For
        // example, 1080 px at density 3.0 gives 360.
        QuranVariable.getInstance().screenWidth = (int)( metrics.widthPixels/metrics.density);
        QuranVariable.getInstance().screenHeight = (int)( metrics.heightPixels/metrics.density);

        TWSLog.warn(tag, "W = "+QuranVariable.getInstance().screenWidth+" , "+QuranVariable.getInstance().screenHeight);
        
		surahLayout = (ViewGroup) findViewById(R.id.surahLayout);
		surahLayout.setOnClickListener(this);
		bookmarkLayout = (ViewGroup) findViewById(R.id.bookmarkLayout);
		bookmarkLayout.setOnClickListener(this);
		searchLayout = (ViewGroup) findViewById(R.id.searchLayout);
		searchLayout.setOnClickListener(this);
        removeAdsLayout = (ViewGroup) findViewById(R.id.removeAdsLayout);
        removeAdsLayout.setOnClickListener(this);
		
		lastRead = (ImageView)findViewById(R.id.imageLastRead);
		lastRead.setOnClickListener(this);
		rateApp = (Button)findViewById(R.id.buttonRateApp);
		rateApp.setOnClickListener(this);
		// The first screen is the surah list, and it receives this activity's intent extras as its
		// arguments.
		if (findViewById(R.id.fragment_container) != null) {
            chooseFragment = new ChooseSurahFragment();
            bookmarkFragment = new BookmarkFragment();
            searchFragment = new SearchFragment();
            chooseFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, chooseFragment)
                    .commit();
            textViewTitleApp.setText(arrTitle[0]);
        }

        //get the adView
        AdView mAdView = (AdView) findViewById(R.id.adView);
        //request a new ad
        AdRequest adRequest = new AdRequest.Builder().build();
        //load the ad
        mAdView.loadAd(adRequest);
        
        // The default is false, so a fresh install shows ads until a purchase or restore writes
        // true.
        QuranVariable.getInstance().isRemovedAds = getSharedPreferences("Quran", MODE_PRIVATE).getBoolean(BUY_KEY, false);
        if(QuranVariable.getInstance().isRemovedAds == false){
            AppDavis.init(getApplicationContext() , getString(R.string.freak_media_id));
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // When the interstitial closes, the product is queried again, which ends by opening
            // buyDialog. The next interstitial is then preloaded so showAds can use it.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    iapRetrieveProducts(PRODUCT_ID);
                    //request a new ad
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();

            // Any exception during billing setup is ignored and the native-ad setup below still
            // runs. If the IabHelper constructor throws, iapHelper stays null.
            try {
                iapProducts.add(new IAPEntity(PRODUCT_ID, IAP_TYPE_NONCONSUMABLE));
                iapHelper = new IabHelper(this, base64EncodedPublicKey);
                iapHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    public void onIabSetupFinished(IabResult result) {
                        if (!result.isSuccess()) {
                            Log.d(TAG, "Problem setting up In-app Billing: " + result);
                        } else {
                            Log.d(TAG, "Berhasil setting In-app Billing: " + result);
                            // A product query runs only after setup succeeds, since the query goes
                            // through iapHelper.
                            iapRetrieveProducts(PRODUCT_ID);
                        }
                    }
                });
            } catch (Exception e) {
            }

            // Creates the native-ad loader with the media and ad spot ids, with this activity as
            // listener. getAds starts a load whose results arrive in onAdsLoaded.
            freakoutAds = new  FreakOutUtils(this,getString(R.string.freak_media_id),getString(R.string.freak_adspot_id),this);
            freakoutAds.getAds(1);
        }
        else{
            // With ads removed, no interstitial, billing helper or native-ad loader is created.
            // mInterstitialAd and freakoutAds stay null, and onResume and closeAds check
            // isRemovedAds before using them.
            mAdView.setVisibility(View.GONE);
            removeAdsLayout.setVisibility(View.GONE);
        }

    }

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		

	}
    /**
     * Preloads the next interstitial. It needs mInterstitialAd, which exists only when ads were
     * not removed at startup.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes, 32 characters long, or an empty string
     * if MD5 is unavailable. Each byte is masked to 0 to 255 and padded to two digits: byte 0x0A
     * becomes "a", then "0a", and byte -1 becomes "ff".
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        String hash = "";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            hash = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            TWSLog.warn("TAG MD5", e.getMessage());
        }
        return hash;
    }

    /**
     * Counts calls, starting from a stored default of 1, until the user rates or sends feedback.
     * It prompts whenever the count mod 10 equals 2. The first call reads 1, shows nothing and
     * stores 2; the second call reads 2 and prompts. Later prompts come on the 12th, 22nd and so
     * on. It returns true only on a call that prompted.
     */
    public boolean checkForRate() {
        boolean return_value = false;

        boolean rate = getSharedPreferences("Quran", MODE_PRIVATE).getBoolean("rate", false);
        TWSLog.warn(tag, "rate : " + rate);
        if (rate == false) {

            int countforrate = getSharedPreferences("Quran", MODE_PRIVATE).getInt("countforrate", 1);
            TWSLog.warn(tag, "countforrate : " + countforrate);
            if(countforrate%10 ==2){
                rate();
                return_value = true;
            }
            // The counter is saved after the check on every call while "rate" is false, including
            // calls that prompted.
            countforrate++;
            SharedPreferences.Editor editor = getSharedPreferences("Quran", MODE_PRIVATE).edit();
            editor.putInt("countforrate", countforrate);
            editor.commit();

        }
        return return_value;
    }

    /**
     * Shows the rating dialog on the UI thread. Rating or sending feedback sets "rate" to true and
     * stops future prompts. Close leaves the flag unset, so checkForRate prompts again ten counts
     * later.
     */
    public void rate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                new AlertDialog.Builder(MainActivity.this).setTitle(R.string.give_rate).setMessage(R.string.rate_message)
                        .setPositiveButton(R.string.stars_5, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Tries the Play Store app through the market scheme first. If no
                                // activity can handle that, the catch opens the web store page
                                // instead.
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // To count with Play market backstack, After pressing back button,
                                // to taken back to our application, we need to add following flags to intent.
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                                }
                                // The rated flag is written after the store is launched, whichever
                                // route opened it.
                                SharedPreferences preferences = getSharedPreferences("Quran", MODE_PRIVATE);
                                SharedPreferences.Editor edit = preferences.edit();
                                edit.putBoolean("rate", true);
                                edit.commit();
                            }
                        })
                        .setNeutralButton(R.string.feedback, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the email chooser with a feedback subject built from the
                                // package name.
                                sendEmail("[Feedback] " + getPackageName(), "", "support@studio.example");
                                SharedPreferences preferences = getSharedPreferences("Quran", MODE_PRIVATE);
                                SharedPreferences.Editor edit = preferences.edit();
                                edit.putBoolean("rate", true);
                                edit.commit();
                            }
                        })
                        .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
    }

    /**
     * Builds an ACTION_SEND intent with the message/rfc822 type, which tends to limit the chooser
     * to email apps. The recipient goes in as an array because EXTRA_EMAIL expects one. If no app
     * can handle it, nothing happens.
     */
    public void sendEmail(final String subject, final String body, final String toEmail) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
                i.putExtra(Intent.EXTRA_TEXT, body);
                String to[] = {toEmail};
                i.putExtra(Intent.EXTRA_EMAIL, to);
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                }
            }
        });
    }

	@Override
	public void onResume() {
		super.onResume();
		
		// The first resume after onCreate only clears isOnCreate. Later resumes try showAds,
		// unless ads are removed. showAds sets isOnCreate again before showing an interstitial, so
		// the resume after that interstitial skips ads.
		if(isOnCreate)
			isOnCreate = false;
		else{
		    if(!QuranVariable.getInstance().isRemovedAds)
		        showAds();
		}

        // Runs the rating counter on every resume, so each return to this screen counts toward the
        // next prompt.
        if(checkForRate()){

        }
        
        // Cleared whenever the home screen resumes.
        QuranVariable.getInstance().isFromBacaQuran = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Back first closes the ad overlay, then returns to the surah tab. Only on the surah tab does
	 * it leave the activity.
	 */
	@Override
	public void onBackPressed() {
		if(isAdsShow)
			closeAds();
		else{
			if(currentFragment !=0)
				onClick(surahLayout);
			else
				super.onBackPressed();
		}
	}
	
	/**
	 * While the overlay is visible, only its close, open and remove-ads controls respond; tab and
	 * other clicks do nothing. Otherwise a click switches tabs or opens the reader, the rating
	 * dialog or the buy dialog.
	 */
	public void onClick(View v) {
		
		if(isAdsShow){
			if(v.equals(closeAds)){
				closeAds();
			}
			else if(v.equals(openAds)){
				closeAds();
				// closeAds clears adsModel, but the ad was stored in the button's tag by showAds,
				// so the click report still gets it.
				freakoutAds.sendClick(this, (ADVSClickURLInfoModel)openAds.getTag());
				
			}
            else if(v.equals(buttonRemAds)){
                // The buy dialog is posted to the UI thread, and closeAds then hides the overlay
                // behind it.
                buyDialog();
                closeAds();
            }
		}
		else{

			// Clicking the tab that is already selected does nothing. Otherwise each tab branch
			// sets its own icon, the first child of the tab layout, and its background to "on" and
			// the others to "off". It then replaces the container's fragment and updates the index
			// and title.
			if(v.equals(surahLayout)){			
					if(currentFragment !=0){
						((ImageView)surahLayout.getChildAt(0)).setImageResource(R.drawable.tab_surah);
						((ImageView)bookmarkLayout.getChildAt(0)).setImageResource(R.drawable.tab_bookmark_off);
						((ImageView)searchLayout.getChildAt(0)).setImageResource(R.drawable.tab_search_off);
						surahLayout.setBackgroundResource(R.drawable.tab_button_on);
						bookmarkLayout.setBackgroundResource(R.drawable.tab_button_off);
						searchLayout.setBackgroundResource(R.drawable.tab_button_off);
					
						FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                		transaction.replace(R.id.fragment_container, chooseFragment);
                		// Commit the transaction
                		transaction.commit();
                		currentFragment = 0;
						textViewTitleApp.setText(arrTitle[currentFragment]);
					}
			}
			else if(v.equals(bookmarkLayout)){		
					if(currentFragment !=1){
						((ImageView)surahLayout.getChildAt(0)).setImageResource(R.drawable.tab_surah_off);
						((ImageView)bookmarkLayout.getChildAt(0)).setImageResource(R.drawable.tab_bookmark);
						((ImageView)searchLayout.getChildAt(0)).setImageResource(R.drawable.tab_search_off);
						surahLayout.setBackgroundResource(R.drawable.tab_button_off);
						bookmarkLayout.setBackgroundResource(R.drawable.tab_button_on);
						searchLayout.setBackgroundResource(R.drawable.tab_button_off);
						
						// Create new fragment and transaction
                		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                		transaction.replace(R.id.fragment_container, bookmarkFragment);
                		// Commit the transaction
                		transaction.commit();
                		currentFragment = 1;
						textViewTitleApp.setText(arrTitle[currentFragment]);
					}
			}
			else if(v.equals(searchLayout)){
					if(currentFragment !=2){
						((ImageView)surahLayout.getChildAt(0)).setImageResource(R.drawable.tab_surah_off);
						((ImageView)bookmarkLayout.getChildAt(0)).setImageResource(R.drawable.tab_bookmark_off);
						((ImageView)searchLayout.getChildAt(0)).setImageResource(R.drawable.tab_search);
						surahLayout.setBackgroundResource(R.drawable.tab_button_off);
						bookmarkLayout.setBackgroundResource(R.drawable.tab_button_off);
						searchLayout.setBackgroundResource(R.drawable.tab_button_on);
						
						// Create new fragment and transaction
                		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                		transaction.replace(R.id.fragment_container, searchFragment);
                		// Commit the transaction
                		transaction.commit();
                		currentFragment = 2;
						textViewTitleApp.setText(arrTitle[currentFragment]);
					}
			}
			else if(v.equals(lastRead)){
				// Logs the last-read position held in QuranVariable, then opens the portrait
				// reader.
				TWSLog.warn("LAST SURAH", QuranVariable.getInstance().surah+":"+ QuranVariable.getInstance().ayyah);
				startActivity(new Intent(this,BacaQuranSurahActivityPotrait.class));	
			}
			else if(v.equals(rateApp)){
				rate();
			}
            else if(v.equals(removeAdsLayout)){
                buyDialog();
            }
		}
	}

	
/**
 * Opens the given URL with ACTION_VIEW in whichever app handles it.
 */
public void openUrl(String url){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
		startActivity(browserIntent);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Settings changed during the session are saved when the activity is destroyed.
        QuranVariable.getInstance().saveAllSetting(this);
	}
	


    // PURCHASE SECTION
    
    InterstitialAd mInterstitialAd;

    /**
     * Queries store details for one SKU. On success it copies the price, title and description on
     * the UI thread, then opens buyDialog even if no details came back. The description gets the
     * price appended, for example "Remove all ads" plus " $0.99". A failed result is only logged,
     * and exceptions, including those from a null iapHelper, are printed.
     */
    public void iapRetrieveProducts(final String ids){
			
    	TWSLog.warn("IAP RETRIEVE", "iapRetrieveProducts : "+ids);
		
        try {

            final List<String> listIds = new ArrayList<String>();
            listIds.add(ids);
            TWSLog.warn("IAP RETRIEVE", "start querying");

            iapHelper.queryInventoryAsync(true, listIds, new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(final IabResult result, final Inventory inv) {

                    TWSLog.warn("IAP RETRIEVE", "results : " + result);
                    TWSLog.warn("IAP RETRIEVE", "inventory : " + inv);
                    
                    if (result.isSuccess()) {

                    	TWSLog.warn("IAP RETRIEVE", "SUCCESS ");
                        
                        // Switches to the UI thread before writing the product fields and showing
                        // the dialog.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                for (int i = 0; i < listIds.size(); i++) {
                                    String sku = listIds.get(i);
                                    SkuDetails details = inv.getSkuDetails(sku);
                                    
                                    TWSLog.warn("IAP RETRIEVE", "PROCESSING SKU : " + sku +"  details "+details);
                                    
                                    if(details != null){
                                        productprice = inv.getSkuDetails(sku).getPrice();
                                        producttitle = details.getTitle();
                                        productdesc = details.getDescription()+" "+productprice;
                                        TWSLog.warn("IAP RETRIEVE",details.toString());
                                    }            

                                }
                                
                                buyDialog();
                            }
                        });

                    }
                    else{
                    	runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
						
							Log.e("IAP RETRIEVE", "IN APP FAILED");
							}
						});
                    }

                }
            });

        } catch (final Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    e.printStackTrace();
                }
            });
        }
    }
	
	/**
	 * Starts the purchase flow on the UI thread. flagEndAsync first clears IabHelper's in-progress
	 * async state so the flow can begin; the result is delivered through onActivityResult to the
	 * listener below.
	 */
	public void buyInAppItem(final String prodid){
		
    	TWSLog.warn(tag, "beli item sku : "+prodid);

    	runOnUiThread(new Runnable() {

            @Override
            public void run() {
                
            	if(iapHelper!=null)
            		iapHelper.flagEndAsync();
            	
            	iapHelper.launchPurchaseFlow(MainActivity.this, prodid, REQUEST_CODE_INAPP,
                        new IabHelper.OnIabPurchaseFinishedListener() {
                    @Override
                    public void onIabPurchaseFinished(IabResult result, final Purchase info) {

                    	TWSLog.warn(tag, "beli item sku : "+prodid+" : "+result.isSuccess());
                        if (result.isSuccess()) {
                            
                        	// A successful purchase is persisted under BUY_KEY so later launches
                        	// skip ads, and the banner and remove-ads tab are hidden right away.
                        	QuranVariable.getInstance().isRemovedAds = true;
                            SharedPreferences.Editor edit = getSharedPreferences("Quran", MODE_PRIVATE).edit();
                            edit.putBoolean(BUY_KEY, QuranVariable.getInstance().isRemovedAds);
                            edit.commit();

                            findViewById(R.id.adView).setVisibility(View.GONE);
                            removeAdsLayout.setVisibility(View.GONE);
                            
                            IAPEntity iap = null;
                            // Finds the first registered entry for this SKU, so it can be consumed
                            // only if it is a consumable type.
                            for (int i = 0; i < iapProducts.size() && iap==null; i++) {
                                if (iapProducts.get(i).iapId.equals(prodid)) {
                                	
                            		iap = iapProducts.get(i);
                                }
                            }                            
                            
                            if(iap!=null && iap.iapType== IAP_TYPE_CONSUMABLE){
                                
                            	iapHelper.consumeAsync(info, new IabHelper.OnConsumeFinishedListener() {

                                    @Override
                                    public void onConsumeFinished(Purchase purchase, IabResult result) {
                                    	
                                    	if (!result.isSuccess()) {
                                        	Toast.makeText(MainActivity.this, "IN APP FAILED : "+result.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            }
                        }
                        else{
                            
                        	Toast.makeText(MainActivity.this, "IN APP FAILED : "+result.getMessage(), Toast.LENGTH_SHORT).show();
                            
                            // 7: item already owned
                            if(result.getResponse() == 7){
                                
                            	// Treated the same as a successful purchase: the flag is saved and
                            	// the ad views are hidden.
                            	QuranVariable.getInstance().isRemovedAds = true;
                            	SharedPreferences.Editor edit = getSharedPreferences("Quran", MODE_PRIVATE).edit();
                                edit.putBoolean(BUY_KEY, QuranVariable.getInstance().isRemovedAds);
                                edit.commit();

                                findViewById(R.id.adView).setVisibility(View.GONE);
                                removeAdsLayout.setVisibility(View.GONE);
                            	
                            }
                        }

                        // Logged for both successful and failed results.
                        TWSLog.warn(tag, "onIabPurchase Finished SUCCESSS");
                    }
                });
            }
        });
    }
    
    /**
     * Shows a progress dialog that cannot be cancelled, then queries ownership of every id in
     * iapProducts. Each owned id unlocks ad removal the same way a purchase does, and consumable
     * items are consumed. The dialog is dismissed in the callback after both success and failure.
     */
    public void restorePurchasesItem(){

        runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

				 final ProgressDialog dialog = new ProgressDialog( MainActivity.this);
		         dialog.setMessage("restoring");
		         dialog.setCancelable(false);
		         try {
		             dialog.show();
		         } catch (Exception e) {
		         }

		         TWSLog.warn("IAP RESTORE", "masuk ke restore");
				
				 ArrayList<String> ids = new ArrayList<String>();
        		 for (int i = 0; i < iapProducts.size(); i++) {
                    IAPEntity iap = iapProducts.get(i);
                    ids.add(iap.iapId);
                 }

		         // An empty iapProducts list results in a query with no ids, so nothing is
		         // restored.
		         iapHelper.queryInventoryAsync(true, ids, new IabHelper.QueryInventoryFinishedListener() {

		        	public void onQueryInventoryFinished(IabResult result,Inventory inv) {

		        		 TWSLog.warn("IAP RESTORE", "masuk ke onQueryInventoryFinished "+result.isSuccess());
		        		 
		        		 if (result.isSuccess()) {
		        				
		        				for (int i = 0; i < iapProducts.size(); i++) {
				                    IAPEntity sku = iapProducts.get(i);
		        				
		        					if (inv.hasPurchase(sku.iapId)) {
		        					
		        						TWSLog.warn(tag, "punya sku nya : " + sku);
                                        final Purchase purchase = inv.getPurchase(sku.iapId);
                                        
                                        QuranVariable.getInstance().isRemovedAds = true;
                                        SharedPreferences.Editor edit = getSharedPreferences("Quran", MODE_PRIVATE).edit();
                                        edit.putBoolean(BUY_KEY, QuranVariable.getInstance().isRemovedAds);
                                        edit.commit();
                                        
                                        findViewById(R.id.adView).setVisibility(View.GONE);
                                        removeAdsLayout.setVisibility(View.GONE);

                                        Toast.makeText(MainActivity.this, "Restore Success : " + result.getMessage(), Toast.LENGTH_SHORT).show();
                                        
                                        // Consume failures are ignored here, since the callback is
                                        // empty and exceptions are caught.
                                        if (sku.iapType== IAP_TYPE_CONSUMABLE) {
                                        		try{
                                        			iapHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                                        			public void onConsumeFinished(Purchase purchase,IabResult result) {
                                             		}
                                         		});
		        								} 
		        								catch (Exception e) {
                                            }
                                        }
		        					} 
		        					else {
	                                     TWSLog.warn(tag, "ga ada sku nya : " + sku);
		        					}
		        				}
		        			}
		        			else{
		        				
		        				Toast.makeText(MainActivity.this, "IN APP FAILED : "+result.getMessage(), Toast.LENGTH_SHORT).show();
		        			}

		        			try {
		        				dialog.dismiss();
		        			} 
		        			catch (Exception e) {
		        			}
		        		 

		        	 }
		        });
			}
		});
    }

    /**
     * Keeps a second buy dialog from opening while one is showing, for example when a product
     * query finishes after a tab click. It is set when the dialog is built and cleared by the
     * dismiss listener.
     */
    boolean isAlreadyShowBuyDialog = false;
    public void buyDialog(){
    	
    	if(isAlreadyShowBuyDialog)
    		return;
    		
    	runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
		    	
				 isAlreadyShowBuyDialog = true;
	                 String message;
	                 String title;
	
	                 // Product title and description from the store are used when a query has
	                 // filled them; otherwise the string resources are used.
	                 if(producttitle == null)
	                	 title = getString(R.string.remove_ads_title);
	                 else
	                	 title = producttitle;
	
	                 if(productdesc == null)
	                	 message = getString(R.string.remove_ads_Message);
	                 else
	                	 message = productdesc;
	
			    new AlertDialog.Builder(MainActivity.this).setTitle(title).setMessage(message).
			    setPositiveButton("Remove Ads", new DialogInterface.OnClickListener() {
			
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			
			        	  TWSLog.warn("MAIN ACTIVITY", "BUY DISINI" );
			        	  buyInAppItem(PRODUCT_ID);
			        }
			    })
			    .setNeutralButton("Restore",  new DialogInterface.OnClickListener() {
			
			        @Override
			        public void onClick(DialogInterface dialog,int which) {
			
			        	   restorePurchasesItem();
			        }
			    })
			    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
			
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        }
			    }).setOnDismissListener(new DialogInterface.OnDismissListener() {

			        @Override
			        public void onDismiss(DialogInterface dialog) {
			        	isAlreadyShowBuyDialog = false;
			        }
			    }).show();
				
			}
		});
    }
    
    /**
     * Forwards the purchase flow's result to IabHelper, which calls the listener passed in
     * buyInAppItem.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    
    	super.onActivityResult(requestCode, resultCode, data);
    
    	
    	if (requestCode == 1001) {
    
    		iapHelper.handleActivityResult(requestCode, resultCode, data);
    	}
    }
    // PURCHASE SECTION
	


private static final String tag = "MAIN ACTIVITY";
	/**
	 * Stays null when ads were removed at startup.
	 */
	FreakOutUtils freakoutAds = null;
	/**
	 * The first native ad from the latest load. showAds needs it, and closeAds clears it.
	 */
	IconInfoModelImpl adsModel = null;
	/**
	 * True while the native-ad overlay is visible. It makes onClick and onBackPressed handle only
	 * the overlay.
	 */
	boolean isAdsShow=false;
	/**
	 * When true, the next onResume clears it and skips showAds.
	 */
	boolean isOnCreate=true;
	Button openAds;
	View closeAds;
	View frameIklan ;
	
	/**
	 * Keeps the first ad of a non-empty result and marks the cache as filled. An empty list leaves
	 * the previous state as it was.
	 */
	@Override
	public void onAdsLoaded(List<ADVSClickURLInfoModel> adsList) {
	
		TWSLog.warn(tag, " == ON ADS LOADED ");
		
		if(adsList.size()>0){
			
			adsModel =(IconInfoModelImpl) adsList.get(0);
			QuranVariable.getInstance().isFreakoutAdsCached = true;
		}
	}
	
	/**
	 * Hides the overlay and drops the cached ad. If ads were not removed, it then starts a new
	 * load so another ad can be ready for the next showAds.
	 */
	void closeAds(){
		
		isAdsShow=false; 
		adsModel = null;
		frameIklan.setVisibility(View.GONE);
		QuranVariable.getInstance().isFreakoutAdsCached = false;
		
		if(!QuranVariable.getInstance().isRemovedAds){
		        freakoutAds.getAds(2);
		}
	}
	
	/**
	 * Acts only when GlobalVariable.fromReadQuran is set. A cached native ad wins: the flag is
	 * cleared so it shows once per return, the impression is reported, the ad goes into the open
	 * button's tag, and the text is set to title, blank line, description and "by:" advertiser.
	 * Otherwise a loaded interstitial is shown and fromReadQuran stays set.
	 */
	void showAds(){
		
		TWSLog.warn(tag,"== SHOW ADS "+QuranVariable.getInstance().isFreakoutAdsCached+" ; "+ GlobalVariable.getInstance().fromReadQuran+" ; "+adsModel);
			
		if(!GlobalVariable.getInstance().fromReadQuran)
			return;
		
		if( QuranVariable.getInstance().isFreakoutAdsCached && adsModel !=null  ){
			GlobalVariable.getInstance().fromReadQuran = false;
			freakoutAds.sendImpression(this, adsModel);
			openAds.setTag(adsModel);
		
			String ads=adsModel.title()+"\n\n";
			ads +=adsModel.description()+"\n";
			ads +="by: "+adsModel.displayed_advertiser();
		
			((TextView)frameIklan.findViewById(R.id.textAds)).setText(ads);
		
			isAdsShow=true;
			frameIklan.setVisibility(View.VISIBLE);
			
		}
		else{
			
			// If neither a cached native ad nor a loaded interstitial is ready, nothing is shown.
			if(mInterstitialAd.isLoaded()){
				
				// Makes the resume that follows the interstitial closing skip showAds. closeAds
				// also starts loading a fresh native ad meanwhile.
				isOnCreate=true;
				closeAds();
				mInterstitialAd.show();
			
			}				
		}
	}
}
