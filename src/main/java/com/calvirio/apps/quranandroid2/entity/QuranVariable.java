/*
 * Holds the app's shared state in one lazily created object: constants, user settings, the current
 * reading position, a table of all 114 surahs recording where each juz begins, and several tables
 * of integer codes. saveAllSetting and loadSetting round-trip the settings through a
 * SharedPreferences file. That file also carries the static tajwid flags kept in TajwidType, while
 * bookmarks are read from a separate file and encoded or decoded as a compact string.
 * getJuzzNumber and isFirstAyyahInJuzz both depend on listSurahs being ordered so that surah n
 * sits at index n - 1. The two checkAudio methods probe recitation files on disk under the folder
 * returned by QuranGenerator.
 */
package com.calvirio.apps.quranandroid2.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;

import com.calvirio.apps.quranandroid2.utils.Log;
import com.calvirio.apps.quranandroid2.utils.QuranGenerator;
import com.calvirio.apps.quranandroid2.utils.TajwidType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Nearly all state is public and mutable, and callers read and write it directly rather than
 * through accessors. The only persistence is the explicit save and load methods further down;
 * nothing is written back automatically.
 */
public class QuranVariable {

	/**
	 * UI language codes; uiLanguage starts at LANGUAGEUI_ENG.
	 */
	public static final int LANGUAGEUI_ENG = 0;
	public static final int LANGUAGEUI_IND = 1;

	public static final int heightArab = 130;

	public static final int appType = 1;

	public static final int ORIENTATION = 0;

	/**
	 * Page style codes; PAGE_STYLE starts at PAGESTYLE_CONTINUES.
	 */
	public static final int PAGESTYLE_CONTINUES = 0;
	public static final int PAGESTYLE_PAGING = 1;

	/**
	 * Repeat codes for playback. repeatMode is a plain int that starts at 0, the value of
	 * REPEAT_NO, and saveAllSetting and loadSetting store it under the repeat_mode key.
	 */
	public static final int REPEAT_NO = 0;
	public static final int REPEAT_AYYAH = 1;
	public static final int REPEAT_SURAH = 2;

	/**
	 * Name of the SharedPreferences file used by saveAllSetting and loadSetting. Bookmarks use a
	 * different file, so each can be cleared without touching the other.
	 */
	public static final String SETTING = "MQ_SETTING";
	public static final String TASK_FINISHING = "0";
	public static final String TASK_RECITATION = "1";
	public static final String APP_ID = "YOUR_APP_ID";
	/**
	 * Ten megabytes computed in longs: 1024 * 1024 * 10 = 10,485,760 bytes. The l suffixes make
	 * the product a long from the first multiplication.
	 */
	public static final long MAX_DOWNLOAD = 1024l * 1024l * 10;

	public static final int ARABIC_SMALL = 0;
	public static final int ARABIC_BIG = 1;

	public static final int CHAPS_EN = 0;
	public static final int CHAPS_INA = 1;
	
	/**
	 * Initial value of translasiLanguage. loadSetting falls back to whatever the field currently
	 * holds, so this value only matters on an object that has not loaded settings yet.
	 */
	public static final int DEFAULT_TRANSLASI = 26;
	
	public static String portal = "http://203.0.113.10/myquranV3/Abdullah_Basfar_64kbps";
	/**
	 * Name of the subfolder under the reciter directory where checkAudio and
	 * checkAudioSurahComplete look for files. It is static and not final, so assigning it
	 * redirects both checks for every caller at once.
	 */
	public static String RECITER = "Abdullah_Basfar_64kbps";

	
	public static String DOWNLOAD_SURAH = "DOWNLOAD_SURAH";
	public static long delay = 300;
	
	/**
	 * Each row is a {surah, ayat} pair. isAyatSajdah scans all 15 rows and matches only when both
	 * numbers agree, so {7,206} matches surah 7 ayat 206 but not surah 7 ayat 205.
	 */
	public static final int[][] ayatSajdah = {{7,206},{13,15},{16,50},{17,109},{19,58},{22,18},{22,77},{25,60},{27,26},{32,15},{38,24},{41,38},{53,62},{84,21},{96,19}};
	
	
	public static final int COLOR_SELECTED = -7434610;

	public static final int NOTIF_ID = 1;

	/**
	 * Backing field for getInstance. It is public, so code that assigns it directly bypasses the
	 * lazy creation and replaces the shared object for everyone.
	 */
	public static QuranVariable instance = null;

	public boolean isDebug = false;
	public boolean isFromBacaQuran = false;
	public boolean isRemovedAds = false;

	public NewAyat activeAyat;

	/**
	 * Persisted under is_ina_transliterasi. On load it falls back to false, not to its current
	 * value.
	 */
	public boolean isInaTranslasi = false;
	public int mushafType = 0;
	/**
	 * Last reading position, 1-based like the surah numbers in listSurahs. saveAllSetting stores
	 * it as last_surah and last_ayyah, and loadSetting restores it with 1 as the fallback for
	 * both.
	 */
	public int surah = 1;
	public int ayyah = 1;
	public int page = -1;
	public long TOTAL_DOWNLOAD = 0;

	/**
	 * Scale for Arabic text, persisted as a float under arabic_zoom. latinZoom below is an int,
	 * stored under latin_zoom.
	 */
	public float arabicZoom = 1.4f;
	public Typeface arial; 
	public Typeface arialTrans;

	public boolean PAID = true;
	/**
	 * Both display toggles are saved by saveAllSetting. loadSetting falls back to true for each,
	 * so an empty preferences file turns them on even if they were false in memory.
	 */
	public boolean showLatin = true;
	public boolean showTranslasi = true;

	public boolean isLandscape = true;
	/**
	 * The constructor fills this with 114 Surah objects in order, so surah n sits at index n - 1.
	 * getJuzzNumber, isFirstAyyahInJuzz and checkAudioSurahComplete all index it that way, and
	 * ArrayList.get throws IndexOutOfBoundsException for numbers outside 1 to 114.
	 */
	public ArrayList<Surah> listSurahs;
	public int screenWidth = 800;
	public int screenHeight = 420;

	/**
	 * Starts empty. Each loadBookmarks call replaces this list rather than merging into it, and
	 * isInBookmark scans whichever list is current.
	 */
	public ArrayList<BookmarkEntity> bookmarks = new ArrayList<BookmarkEntity>();


	/**
	 * Keyed by a short feature name; each Tutorial holds an identifier string and the help text.
	 * The constructor adds seven entries.
	 */
	public HashMap<String,Tutorial> tutorials = new HashMap<String, Tutorial>();
	
	
	public int latinZoom = 15;
	public int FONT_SIZE = 12;
	public String FONT_TYPE = "DEFAULT";
	public int PAGE_STYLE = PAGESTYLE_CONTINUES;
	public int uiLanguage = LANGUAGEUI_ENG;
	/**
	 * Translation choice, saved under the translation key. When the key is missing, loadSetting
	 * keeps the current value.
	 */
	public int translasiLanguage = DEFAULT_TRANSLASI;
	public boolean SHOW_RANDOM_AYYAH = true;
	public int totalPage = 10;
	
	public Drawable potraitBackground = null;
	public Drawable landscapeBackground = null;
	public boolean isWide = false;
	public boolean isOrientationChange = false;
	public boolean isLanguageChange = false;
	public boolean isLogin = false;
	public boolean isCalledFromBaca = false;
	public int repeatMode = 0;
	public String fontName = "fonts/CooperBlackStd.otf";

	/**
	 * Maps an integer code to a float size. The instance initializer below fills it before the
	 * constructor body runs: key 58, then every key from 62 to 255, 195 entries in all. get on any
	 * other key returns null, and unboxing that null to float throws NullPointerException.
	 */
	public Map<Integer, Float> hurufSizeMap = new HashMap<Integer, Float> ();
	{
		// Each put is independent. A second put on the same key would replace the earlier value
		// without any warning, so each key should appear once in this block.
		hurufSizeMap.put(58, 39.0f);
		hurufSizeMap.put(62, 22.0f);
		hurufSizeMap.put(63, 12.0f);
		hurufSizeMap.put(64, 37.0f);
		hurufSizeMap.put(65, 29.0f);
		hurufSizeMap.put(66, 33.0f);
		hurufSizeMap.put(67, 33.0f);
		hurufSizeMap.put(68, 20.0f);
		hurufSizeMap.put(69, 12.0f);
		hurufSizeMap.put(70, 16.0f);
		hurufSizeMap.put(71, 22.0f);
		hurufSizeMap.put(72, 19.0f);
		hurufSizeMap.put(73, 16.0f);
		hurufSizeMap.put(74, 15.0f);
		hurufSizeMap.put(75, 33.0f);
		hurufSizeMap.put(76, 29.0f);
		hurufSizeMap.put(77, 17.0f);
		hurufSizeMap.put(78, 28.0f);
		hurufSizeMap.put(79, 15.0f);
		hurufSizeMap.put(80, 36.0f);
		hurufSizeMap.put(81, 16.0f);
		hurufSizeMap.put(82, 48.0f);
		hurufSizeMap.put(83, 48.0f);
		hurufSizeMap.put(84, 32.0f);
		hurufSizeMap.put(85, 40.0f);
		hurufSizeMap.put(86, 27.0f);
		hurufSizeMap.put(87, 27.0f);
		hurufSizeMap.put(88, 41.0f);
		hurufSizeMap.put(89, 46.0f);
		hurufSizeMap.put(90, 46.0f);
		hurufSizeMap.put(91, 32.0f);
		hurufSizeMap.put(92, 32.0f);
		hurufSizeMap.put(93, 32.0f);
		hurufSizeMap.put(94, 23.0f);
		hurufSizeMap.put(95, 35.0f);
		hurufSizeMap.put(96, 26.0f);
		hurufSizeMap.put(97, 23.0f);
		hurufSizeMap.put(98, 23.0f);
		hurufSizeMap.put(99, 16.0f);
		hurufSizeMap.put(100, 16.0f);
		hurufSizeMap.put(101, 16.0f);
		hurufSizeMap.put(102, 12.0f);
		hurufSizeMap.put(103, 12.0f);
		hurufSizeMap.put(104, 18.0f);
		hurufSizeMap.put(105, 12.0f);
		hurufSizeMap.put(106, 28.0f);
		hurufSizeMap.put(107, 12.0f);
		hurufSizeMap.put(108, 16.0f);
		hurufSizeMap.put(109, 10.0f);
		hurufSizeMap.put(110, 23.0f);
		hurufSizeMap.put(111, 18.0f);
		hurufSizeMap.put(112, 20.0f);
		hurufSizeMap.put(113, 33.0f);
		hurufSizeMap.put(114, 18.0f);
		hurufSizeMap.put(115, 17.0f);
		hurufSizeMap.put(116, 35.0f);
		hurufSizeMap.put(117, 35.0f);
		hurufSizeMap.put(118, 65.0f);
		hurufSizeMap.put(119, 65.0f);
		hurufSizeMap.put(120, 25.0f);
		hurufSizeMap.put(121, 18.0f);
		hurufSizeMap.put(122, 28.0f);
		hurufSizeMap.put(123, 16.0f);
		hurufSizeMap.put(124, 28.0f);
		hurufSizeMap.put(125, 23.0f);
		hurufSizeMap.put(126, 39.0f);
		hurufSizeMap.put(127, 10.0f);
		hurufSizeMap.put(128, 16.0f);
		hurufSizeMap.put(129, 18.0f);
		hurufSizeMap.put(130, 22.0f);
		hurufSizeMap.put(131, 16.0f);
		hurufSizeMap.put(132, 30.0f);
		hurufSizeMap.put(133, 33.0f);
		hurufSizeMap.put(134, 39.0f);
		hurufSizeMap.put(135, 37.0f);
		hurufSizeMap.put(136, 38.0f);
		hurufSizeMap.put(137, 58.0f);
		hurufSizeMap.put(138, 44.0f);
		hurufSizeMap.put(139, 25.0f);
		hurufSizeMap.put(140, 61.0f);
		hurufSizeMap.put(141, 25.0f);
		hurufSizeMap.put(142, 38.0f);
		hurufSizeMap.put(143, 38.0f);
		hurufSizeMap.put(144, 73.0f);
		hurufSizeMap.put(145, 55.0f);
		hurufSizeMap.put(146, 73.0f);
		hurufSizeMap.put(147, 55.0f);
		hurufSizeMap.put(148, 45.0f);
		hurufSizeMap.put(149, 46.0f);
		hurufSizeMap.put(150, 46.0f);
		hurufSizeMap.put(151, 46.0f);
		hurufSizeMap.put(152, 46.0f);
		hurufSizeMap.put(153, 46.0f);
		hurufSizeMap.put(154, 59.0f);
		hurufSizeMap.put(155, 18.0f);
		hurufSizeMap.put(156, 59.0f);
		hurufSizeMap.put(157, 18.0f);
		hurufSizeMap.put(158, 59.0f);
		hurufSizeMap.put(159, 18.0f);
		hurufSizeMap.put(160, 13.0f);
		hurufSizeMap.put(161, 13.0f);
		hurufSizeMap.put(162, 10.0f);
		hurufSizeMap.put(163, 13.0f);
		hurufSizeMap.put(164, 19.0f);
		hurufSizeMap.put(165, 33.0f);
		hurufSizeMap.put(166, 33.0f);
		hurufSizeMap.put(167, 16.0f);
		hurufSizeMap.put(168, 18.0f);
		hurufSizeMap.put(169, 30.0f);
		hurufSizeMap.put(170, 16.0f);
		hurufSizeMap.put(171, 15.0f);
		hurufSizeMap.put(172, 16.0f);
		hurufSizeMap.put(173, 46.0f);
		hurufSizeMap.put(174, 41.0f);
		hurufSizeMap.put(175, 10.0f);
		hurufSizeMap.put(176, 18.0f);
		hurufSizeMap.put(177, 16.0f);
		hurufSizeMap.put(178, 54.0f);
		hurufSizeMap.put(179, 17.0f);
		hurufSizeMap.put(180, 17.0f);
		hurufSizeMap.put(181, 55.0f);
		hurufSizeMap.put(182, 17.0f);
		hurufSizeMap.put(183, 55.0f);
		hurufSizeMap.put(184, 41.0f);
		hurufSizeMap.put(185, 45.0f);
		hurufSizeMap.put(186, 41.0f);
		hurufSizeMap.put(187, 45.0f);
		hurufSizeMap.put(188, 41.0f);
		hurufSizeMap.put(189, 45.0f);
		hurufSizeMap.put(190, 26.0f);
		hurufSizeMap.put(191, 26.0f);
		hurufSizeMap.put(192, 28.0f);
		hurufSizeMap.put(193, 26.0f);
		hurufSizeMap.put(194, 37.0f);
		hurufSizeMap.put(195, 55.0f);
		hurufSizeMap.put(196, 37.0f);
		hurufSizeMap.put(197, 55.0f);
		hurufSizeMap.put(198, 50.0f);
		hurufSizeMap.put(199, 69.0f);
		hurufSizeMap.put(200, 50.0f);
		hurufSizeMap.put(201, 69.0f);
		hurufSizeMap.put(202, 46.0f);
		hurufSizeMap.put(203, 46.0f);
		hurufSizeMap.put(204, 28.0f);
		hurufSizeMap.put(205, 45.0f);
		hurufSizeMap.put(206, 26.0f);
		hurufSizeMap.put(207, 44.0f);
		hurufSizeMap.put(208, 28.0f);
		hurufSizeMap.put(209, 45.0f);
		hurufSizeMap.put(210, 26.0f);
		hurufSizeMap.put(211, 44.0f);
		hurufSizeMap.put(212, 20.0f);
		hurufSizeMap.put(213, 18.0f);
		hurufSizeMap.put(214, 58.0f);
		hurufSizeMap.put(215, 18.0f);
		hurufSizeMap.put(216, 38.0f);
		hurufSizeMap.put(217, 39.0f);
		hurufSizeMap.put(218, 37.0f);
		hurufSizeMap.put(219, 12.0f);
		hurufSizeMap.put(220, 32.0f);
		hurufSizeMap.put(221, 23.0f);
		hurufSizeMap.put(222, 21.0f);
		hurufSizeMap.put(223, 16.0f);
		hurufSizeMap.put(224, 37.0f);
		hurufSizeMap.put(225, 30.0f);
		hurufSizeMap.put(226, 17.0f);
		hurufSizeMap.put(227, 30.0f);
		hurufSizeMap.put(228, 30.0f);
		hurufSizeMap.put(229, 46.0f);
		hurufSizeMap.put(230, 41.0f);
		hurufSizeMap.put(231, 16.0f);
		hurufSizeMap.put(232, 46.0f);
		hurufSizeMap.put(233, 41.0f);
		hurufSizeMap.put(234, 44.0f);
		hurufSizeMap.put(235, 32.0f);
		hurufSizeMap.put(236, 30.0f);
		hurufSizeMap.put(237, 32.0f);
		hurufSizeMap.put(238, 10.0f);
		hurufSizeMap.put(239, 25.0f);
		hurufSizeMap.put(240, 18.0f);
		hurufSizeMap.put(241, 12.0f);
		hurufSizeMap.put(242, 25.0f);
		hurufSizeMap.put(243, 18.0f);
		hurufSizeMap.put(244, 16.0f);
		hurufSizeMap.put(245, 16.0f);
		hurufSizeMap.put(246, 16.0f);
		hurufSizeMap.put(247, 12.0f);
		hurufSizeMap.put(248, 16.0f);
		hurufSizeMap.put(249, 20.0f);
		hurufSizeMap.put(250, 18.0f);
		hurufSizeMap.put(251, 30.0f);
		hurufSizeMap.put(252, 12.0f);
		hurufSizeMap.put(253, 20.0f);
		hurufSizeMap.put(254, 12.0f);
		hurufSizeMap.put(255, 7.0f);
	}
	public boolean downloadCancelled = false;

	/**
	 * Two lists of integer codes filled in the constructor. They are ArrayLists, so a contains
	 * check is a linear scan and does not depend on the order the codes were added in.
	 */
	public ArrayList<Integer> waqafVector = new ArrayList<Integer>();
	public ArrayList<Integer> tandaBacaVector = new ArrayList<Integer>();
	
	public boolean isInfaqVersion = true;
	
	/**
	 * Shared player slot, null until some caller assigns one. currentPlaySurah and
	 * currentPlayAyyah start at -1, outside the 1-based ranges, so a fresh object records no
	 * playback position.
	 */
	public MediaPlayer mediaPlayer = null ;

	public int currentPlaySurah = -1;
	public int currentPlayAyyah = -1;
	public boolean isFromNotification = false;
	public boolean isStopService = false;
	
	public boolean isFreakoutAdsCached = false;
	
	/**
	 * Runs after the field initializers and the hurufSizeMap block, so those maps and lists
	 * already exist when the adds below execute. Everything built here is in-memory data and needs
	 * no Context, so getInstance can create the object with no arguments.
	 */
	public QuranVariable() {

		// Twenty-one codes, added in this order. 215 comes between 125 and 126, which matters only
		// to code that reads the list by position.
		waqafVector.add(58);
		waqafVector.add(71);
		waqafVector.add(72);
		waqafVector.add(74);
		waqafVector.add(75);
		waqafVector.add(76);
		waqafVector.add(77);
		waqafVector.add(78);
		waqafVector.add(79);
		waqafVector.add(80);
		waqafVector.add(102);
		waqafVector.add(103);
		waqafVector.add(106);
		waqafVector.add(107);
		waqafVector.add(121);
		waqafVector.add(123);
		waqafVector.add(124);
		waqafVector.add(125);
		waqafVector.add(215);
		waqafVector.add(126);
		waqafVector.add(127);
		
		// Thirty-one codes: mostly ascending runs, with 162, 109 and 108 appended at the end.
		tandaBacaVector.add(59);
		tandaBacaVector.add(60);
		tandaBacaVector.add(61);
		tandaBacaVector.add(63);
		tandaBacaVector.add(68);
		tandaBacaVector.add(69);
		tandaBacaVector.add(70);
		tandaBacaVector.add(81);
		tandaBacaVector.add(99);
		tandaBacaVector.add(100);
		tandaBacaVector.add(101);
		tandaBacaVector.add(122);
		tandaBacaVector.add(240);
		tandaBacaVector.add(241);
		tandaBacaVector.add(242);
		tandaBacaVector.add(243);
		tandaBacaVector.add(244);
		tandaBacaVector.add(245);
		tandaBacaVector.add(246);
		tandaBacaVector.add(247);
		tandaBacaVector.add(248);
		tandaBacaVector.add(249);
		tandaBacaVector.add(250);
		tandaBacaVector.add(251);
		tandaBacaVector.add(252);
		tandaBacaVector.add(253);
		tandaBacaVector.add(254);
		tandaBacaVector.add(255);
		tandaBacaVector.add(162);
		tandaBacaVector.add(109);
		tandaBacaVector.add(108);
		
		
		// A later put with the same key would replace one of these, so each feature name must stay
		// unique.
		tutorials.put("Language", new Tutorial("language_tutorial", "You can change the Translation Language by clicking the Flag button on the top left"));
		tutorials.put("Tajwid", new Tutorial("tajwid_tutorial", "You can hide/show the tajwid colors by clicking Colors button beside Flag button on the top left"));
		tutorials.put("Bookmark", new Tutorial("bookmark_tutorial", "Bookmark/Remove From Bookmark some ayyah by clicking ayyah that you choose, and click Bookmark/Remove From Bookmark"));
		tutorials.put("Share", new Tutorial("share_tutorial", "Share ayyah you choose to facebook wall, by clicking ayyah, and the click Share On Facebook"));
		tutorials.put("Acv", new Tutorial("acv_tutorial", "Often you read Quran, more Asmaul Husna will be unlocked"));
		tutorials.put("Schedule", new Tutorial("schedule_tutorial", "You can set schedule when you want to read Quran. Set it from Schedule & Task menu"));
		tutorials.put("Lastread", new Tutorial("lastread_tutorial", "If you want to continue your sequential reading, just click Continue From Last Read"));
		
		// The local variable surah shadows the field of the same name inside this constructor, so
		// the field, the reading position, keeps its initial 1. Each block below assigns a fresh
		// Surah before setting fields, so no two list entries share an object.
		listSurahs = new ArrayList<Surah>();

		

		// Each Surah carries parallel arrays: juzz[k] is a juz number and ayat[k] is the ayat of
		// this surah where that juz begins. Al-Fatihah has one pair, juz 1 from ayat 1, and both
		// arrays must stay the same length.
		Surah surah = new Surah();
		surah.index = 1;
		surah.surahName = "Al-Fatihah";
		surah.totalAyat = 7;
		
		surah.juzz = new int[1];
		surah.juzz[0] = 1;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		// Al-Baqarah spans three juz, with starts at ayat 1, 142 and 253 for juz 1, 2 and 3. So
		// getJuzzNumber(2, 142) returns 2, and getJuzzNumber(2, 5) returns -1 because 5 is not a
		// listed start.
		surah = new Surah();
		surah.index = 2;
		surah.surahName = "Al-Baqarah";
		surah.totalAyat = 286;
		
		surah.juzz = new int[3];
		surah.juzz[0] = 1;
		surah.juzz[1] = 2;
		surah.juzz[2] = 3;
		
		surah.ayat = new int[3];
		surah.ayat[0] = 1;
		surah.ayat[1] = 142;
		surah.ayat[2] = 253;
		
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 3;
		surah.surahName = "Ali-'Imran";
		surah.totalAyat = 200;

		// Surah 3 starts inside juz 3, which is also the last juz of surah 2. Because the two
		// values match, getJuzzNumber(3, 1) returns -1 and isFirstAyyahInJuzz(3, 1) returns false.
		// Ayat 92 is a fresh start, so getJuzzNumber(3, 92) returns 4.
		surah.juzz = new int[2];
		surah.juzz[0] = 3;
		surah.juzz[1] = 4;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 92;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 4;
		surah.surahName = "An-Nisaa'";
		surah.totalAyat = 176;

		surah.juzz = new int[3];
		surah.juzz[0] = 4;
		surah.juzz[1] = 5;
		surah.juzz[2] = 6;
		
		surah.ayat = new int[3];
		surah.ayat[0] = 1;
		surah.ayat[1] = 24;
		surah.ayat[2] = 148;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 5;
		surah.surahName = "Al-Maa'idah";
		surah.totalAyat = 120;

		surah.juzz = new int[2];
		surah.juzz[0] = 6;
		surah.juzz[1] = 7;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 83;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 6;
		surah.surahName = "Al-An'aam";
		surah.totalAyat = 165;

		surah.juzz = new int[2];
		surah.juzz[0] = 7;
		surah.juzz[1] = 8;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 111;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 7;
		surah.surahName = "Al-A'raaf";
		surah.totalAyat = 206;

		surah.juzz = new int[2];
		surah.juzz[0] = 8;
		surah.juzz[1] = 9;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 88;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 8;
		surah.surahName = "Al-Anfaal";
		surah.totalAyat = 75;

		surah.juzz = new int[2];
		surah.juzz[0] = 9;
		surah.juzz[1] = 10;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 41;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 9;
		surah.surahName = "At-taubah";
		surah.totalAyat = 129;

		surah.juzz = new int[2];
		surah.juzz[0] = 10;
		surah.juzz[1] = 11;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 94;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 10;
		surah.surahName = "Yunus";
		surah.totalAyat = 109;

		// Yunus's only pair is juz 11 from ayat 1, but surah 9 already ends in juz 11. Neither
		// lookup therefore treats Yunus ayat 1 as a juz start.
		surah.juzz = new int[1];
		surah.juzz[0] = 11;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 11;
		surah.surahName = "Huud";
		surah.totalAyat = 123;

		surah.juzz = new int[2];
		surah.juzz[0] = 11;
		surah.juzz[1] = 12;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 6;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 12;
		surah.surahName = "Yusuf";
		surah.totalAyat = 111;

		surah.juzz = new int[2];
		surah.juzz[0] = 12;
		surah.juzz[1] = 13;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 53;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 13;
		surah.surahName = "Ar-Ra'd";
		surah.totalAyat = 43;

		surah.juzz = new int[1];
		surah.juzz[0] = 13;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 14;
		surah.surahName = "Ibrahim";
		surah.totalAyat = 52;

		surah.juzz = new int[1];
		surah.juzz[0] = 13;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 15;
		surah.surahName = "Al-Hijr";
		surah.totalAyat = 99;
		

		surah.juzz = new int[1];
		surah.juzz[0] = 14;
		
		surah.ayat = new int[1];
		// Surah 15's only pair starts at ayat 2, not 1. getJuzzNumber(15, 2) returns 14 because
		// surah 14's last juzz is 13. getJuzzNumber(15, 1) returns -1 because 1 is not listed.
		surah.ayat[0] = 2;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 16;
		surah.surahName = "An-Nahl";
		surah.totalAyat = 128;
		
		surah.juzz = new int[1];
		surah.juzz[0] = 14;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 17;
		surah.surahName = "Al-Israa'";
		surah.totalAyat = 111;

		surah.juzz = new int[1];
		surah.juzz[0] = 15;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 18;
		surah.surahName = "Al-Kahfi";
		surah.totalAyat = 110;

		surah.juzz = new int[2];
		surah.juzz[0] = 15;
		surah.juzz[1] = 16;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 75;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 19;
		surah.surahName = "Maryam";
		surah.totalAyat = 98;

		surah.juzz = new int[1];
		surah.juzz[0] = 16;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 20;
		surah.surahName = "Thaaha";
		surah.totalAyat = 135;

		surah.juzz = new int[1];
		surah.juzz[0] = 16;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 21;
		surah.surahName = "Al-Anbiyaa'";
		surah.totalAyat = 112;

		surah.juzz = new int[1];
		surah.juzz[0] = 17;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 22;
		surah.surahName = "Al-Hajj";
		surah.totalAyat = 78;

		surah.juzz = new int[1];
		surah.juzz[0] = 17;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 23;
		surah.surahName = "Al-Mu'minuun";
		surah.totalAyat = 118;

		surah.juzz = new int[1];
		surah.juzz[0] = 18;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 24;
		surah.surahName = "An-Nuur";
		surah.totalAyat = 64;

		surah.juzz = new int[1];
		surah.juzz[0] = 18;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 25;
		surah.surahName = "Al-Furqaan";
		surah.totalAyat = 77;

		surah.juzz = new int[2];
		surah.juzz[0] = 18;
		surah.juzz[1] = 19;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 21;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 26;
		surah.surahName = "Asy-Syu'araa'";
		surah.totalAyat = 227;

		surah.juzz = new int[1];
		surah.juzz[0] = 19;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 27;
		surah.surahName = "An-Naml";
		surah.totalAyat = 93;

		surah.juzz = new int[2];
		surah.juzz[0] = 19;
		surah.juzz[1] = 20;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 60;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 28;
		surah.surahName = "Al-Qashash";
		surah.totalAyat = 88;

		surah.juzz = new int[1];
		surah.juzz[0] = 20;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 29;
		surah.surahName = "Al-'Ankabuut";
		surah.totalAyat = 69;

		surah.juzz = new int[2];
		surah.juzz[0] = 20;
		surah.juzz[1] = 21;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 45;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 30;
		surah.surahName = "Ar-Ruum";
		surah.totalAyat = 60;

		surah.juzz = new int[1];
		surah.juzz[0] = 21;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 31;
		surah.surahName = "Luqman";
		surah.totalAyat = 34;

		surah.juzz = new int[1];
		surah.juzz[0] = 21;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 32;
		surah.surahName = "As-Sajdah";
		surah.totalAyat = 30;

		surah.juzz = new int[1];
		surah.juzz[0] = 21;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 33;
		surah.surahName = "Al-Ahzab";
		surah.totalAyat = 73;

		surah.juzz = new int[2];
		surah.juzz[0] = 21;
		surah.juzz[1] = 22;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 31;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 34;
		surah.surahName = "Saba'";
		surah.totalAyat = 54;

		surah.juzz = new int[1];
		surah.juzz[0] = 22;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 35;
		surah.surahName = "Faathir";
		surah.totalAyat = 45;

		surah.juzz = new int[1];
		surah.juzz[0] = 22;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 36;
		surah.surahName = "Yaasiin";
		surah.totalAyat = 83;

		surah.juzz = new int[2];
		surah.juzz[0] = 22;
		surah.juzz[1] = 23;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 22;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 37;
		surah.surahName = "As-Shaaffaat";
		surah.totalAyat = 182;

		surah.juzz = new int[1];
		surah.juzz[0] = 23;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 38;
		surah.surahName = "Shaad";
		surah.totalAyat = 88;

		surah.juzz = new int[1];
		surah.juzz[0] = 23;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 39;
		surah.surahName = "Az-Zumar";
		surah.totalAyat = 75;

		surah.juzz = new int[2];
		surah.juzz[0] = 23;
		surah.juzz[1] = 24;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 32;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 40;
		surah.surahName = "Al-Mu'min";
		surah.totalAyat = 85;

		surah.juzz = new int[1];
		surah.juzz[0] = 24;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 41;
		surah.surahName = "Fushshilat";
		surah.totalAyat = 54;

		surah.juzz = new int[2];
		surah.juzz[0] = 24;
		surah.juzz[1] = 25;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 47;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 42;
		surah.surahName = "Asy-Syuura";
		surah.totalAyat = 53;

		surah.juzz = new int[1];
		surah.juzz[0] = 25;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 43;
		surah.surahName = "Az-Zukhruf";
		surah.totalAyat = 89;

		surah.juzz = new int[1];
		surah.juzz[0] = 25;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 44;
		surah.surahName = "Ad-Dukhaan";
		surah.totalAyat = 59;

		surah.juzz = new int[1];
		surah.juzz[0] = 25;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 45;
		surah.surahName = "Al-Jaatsiyah";
		surah.totalAyat = 37;

		surah.juzz = new int[1];
		surah.juzz[0] = 25;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 46;
		surah.surahName = "Al-Ahqaaf";
		surah.totalAyat = 35;

		surah.juzz = new int[1];
		surah.juzz[0] = 26;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 47;
		surah.surahName = "Muhammad";
		surah.totalAyat = 38;

		surah.juzz = new int[1];
		surah.juzz[0] = 26;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 48;
		surah.surahName = "Al-Fath";
		surah.totalAyat = 29;

		surah.juzz = new int[1];
		surah.juzz[0] = 26;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 49;
		surah.surahName = "Al-Hujuraat";
		surah.totalAyat = 18;

		surah.juzz = new int[1];
		surah.juzz[0] = 26;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 50;
		surah.surahName = "Qaaf";
		surah.totalAyat = 45;

		surah.juzz = new int[1];
		surah.juzz[0] = 26;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 51;
		surah.surahName = "Adz-Dzaariyaat";
		surah.totalAyat = 60;

		// A mid-surah start such as ayat 31 here needs no check against the previous surah, so
		// getJuzzNumber(51, 31) returns 27 directly.
		surah.juzz = new int[2];
		surah.juzz[0] = 26;
		surah.juzz[1] = 27;
		
		surah.ayat = new int[2];
		surah.ayat[0] = 1;
		surah.ayat[1] = 31;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 52;
		surah.surahName = "Ath-Thuur";
		surah.totalAyat = 49;

		surah.juzz = new int[1];
		surah.juzz[0] = 27;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 53;
		surah.surahName = "An-Najm";
		surah.totalAyat = 62;

		surah.juzz = new int[1];
		surah.juzz[0] = 27;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 54;
		surah.surahName = "Al-Qamar";
		surah.totalAyat = 55;

		surah.juzz = new int[1];
		surah.juzz[0] = 27;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 55;
		surah.surahName = "Ar-Rahmaan";
		surah.totalAyat = 78;

		surah.juzz = new int[1];
		surah.juzz[0] = 27;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 56;
		surah.surahName = "Al-Waaqi'ah";
		surah.totalAyat = 96;

		surah.juzz = new int[1];
		surah.juzz[0] = 27;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 57;
		surah.surahName = "Al-Hadiid";
		surah.totalAyat = 29;

		surah.juzz = new int[1];
		surah.juzz[0] = 27;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 58;
		surah.surahName = "Al-Mujaadilah";
		surah.totalAyat = 22;

		surah.juzz = new int[1];
		surah.juzz[0] = 28;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 59;
		surah.surahName = "Al-Hasyr";
		surah.totalAyat = 24;

		surah.juzz = new int[1];
		surah.juzz[0] = 28;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 60;
		surah.surahName = "Al-Mumtahanah";
		surah.totalAyat = 13;

		surah.juzz = new int[1];
		surah.juzz[0] = 28;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 61;
		surah.surahName = "Ash-Shaff";
		surah.totalAyat = 14;

		surah.juzz = new int[1];
		surah.juzz[0] = 28;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 62;
		surah.surahName = "Al-Jumu'ah";
		surah.totalAyat = 11;

		surah.juzz = new int[1];
		surah.juzz[0] = 28;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 63;
		surah.surahName = "An-Munaafiquun";
		surah.totalAyat = 11;

		surah.juzz = new int[1];
		surah.juzz[0] = 28;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 64;
		surah.surahName = "At-Taghaabun";
		surah.totalAyat = 18;

		surah.juzz = new int[1];
		surah.juzz[0] = 28;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 65;
		surah.surahName = "Ath-Thalaaq";
		surah.totalAyat = 12;

		surah.juzz = new int[1];
		surah.juzz[0] = 28;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 66;
		surah.surahName = "At-Tahrim";
		surah.totalAyat = 12;

		surah.juzz = new int[1];
		surah.juzz[0] = 28;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 67;
		surah.surahName = "Al-Mulk";
		surah.totalAyat = 30;

		surah.juzz = new int[1];
		surah.juzz[0] = 29;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 68;
		surah.surahName = "Al-Qalam";
		surah.totalAyat = 52;

		surah.juzz = new int[1];
		surah.juzz[0] = 29;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 69;
		surah.surahName = "Al-Haaqqah";
		surah.totalAyat = 52;

		surah.juzz = new int[1];
		surah.juzz[0] = 29;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 70;
		surah.surahName = "Al-Ma'aarij";
		surah.totalAyat = 44;

		surah.juzz = new int[1];
		surah.juzz[0] = 29;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 71;
		surah.surahName = "Nuh";
		surah.totalAyat = 28;

		surah.juzz = new int[1];
		surah.juzz[0] = 29;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 72;
		surah.surahName = "Al-Jin";
		surah.totalAyat = 28;

		surah.juzz = new int[1];
		surah.juzz[0] = 29;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 73;
		surah.surahName = "Al-Muzzammil";
		surah.totalAyat = 20;

		surah.juzz = new int[1];
		surah.juzz[0] = 29;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 74;
		surah.surahName = "Al-Muddatstsir";
		surah.totalAyat = 56;

		surah.juzz = new int[1];
		surah.juzz[0] = 29;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 75;
		surah.surahName = "Al-Qiyaamah";
		surah.totalAyat = 40;

		surah.juzz = new int[1];
		surah.juzz[0] = 29;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 76;
		surah.surahName = "Al-Insaan";
		surah.totalAyat = 31;

		surah.juzz = new int[1];
		surah.juzz[0] = 29;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 77;
		surah.surahName = "Al-Mursalaat";
		surah.totalAyat = 50;

		surah.juzz = new int[1];
		surah.juzz[0] = 29;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 78;
		surah.surahName = "An-Naba'";
		surah.totalAyat = 40;

		// An-Naba' opens juz 30. Surah 77's last juzz is 29, so isFirstAyyahInJuzz(78, 1) is true
		// and getJuzzNumber(78, 1) returns 30. Every later surah lists juz 30 at ayat 1 again, so
		// their ayat 1 gives -1 and false.
		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 79;
		surah.surahName = "An-Naazi'aat";
		surah.totalAyat = 46;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 80;
		surah.surahName = "'Abasa";
		surah.totalAyat = 42;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 81;
		surah.surahName = "At-Takwiir";
		surah.totalAyat = 29;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 82;
		surah.surahName = "Al-Infithaar";
		surah.totalAyat = 19;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 83;
		surah.surahName = "Al-Muthaffifin";
		surah.totalAyat = 36;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 84;
		surah.surahName = "Al-Insyiqaaq";
		surah.totalAyat = 25;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 85;
		surah.surahName = "Al-Buruuj";
		surah.totalAyat = 22;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 86;
		surah.surahName = "Ath-Thaariq";
		surah.totalAyat = 17;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);
		
		surah = new Surah();
		surah.index = 87;
		surah.surahName = "Al-'Alaa";
		surah.totalAyat = 19;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 88;
		surah.surahName = "Al-Ghaasyiyah";
		surah.totalAyat = 26;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 89;
		surah.surahName = "Al-Fajr";
		surah.totalAyat = 30;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 90;
		surah.surahName = "Al-Balad";
		surah.totalAyat = 20;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 91;
		surah.surahName = "Asy-Syams";
		surah.totalAyat = 15;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 92;
		surah.surahName = "Al-Lail";
		surah.totalAyat = 21;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 93;
		surah.surahName = "Add-Dhuhaa";
		surah.totalAyat = 11;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 94;
		surah.surahName = "Al-Inshirah";
		surah.totalAyat = 8;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 95;
		surah.surahName = "At-Tiin";
		surah.totalAyat = 8;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 96;
		surah.surahName = "Al-'Alaq";
		surah.totalAyat = 19;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 97;
		surah.surahName = "Al-Qadr";
		surah.totalAyat = 5;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 98;
		surah.surahName = "Al-Bayyinah";
		surah.totalAyat = 8;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 99;
		surah.surahName = "Az-Zalzalah";
		surah.totalAyat = 8;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 100;
		surah.surahName = "Al-'Aadiyaat";
		surah.totalAyat = 11;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 101;
		surah.surahName = "Al-Qaari'ah";
		surah.totalAyat = 11;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 102;
		surah.surahName = "At-Takaatsur";
		surah.totalAyat = 8;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 103;
		surah.surahName = "Al-'Ashr";
		surah.totalAyat = 3;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 104;
		surah.surahName = "Al-Humazah";
		surah.totalAyat = 9;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 105;
		surah.surahName = "Al-Fiil";
		surah.totalAyat = 5;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 106;
		surah.surahName = "Quraisy";
		surah.totalAyat = 4;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 107;
		surah.surahName = "Al-Maa'uun";
		surah.totalAyat = 7;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 108;
		surah.surahName = "Al-Kautsar";
		surah.totalAyat = 3;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 109;
		surah.surahName = "Al-Kaafiruun";
		surah.totalAyat = 6;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 110;
		surah.surahName = "An-Nashr";
		surah.totalAyat = 3;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 111;
		surah.surahName = "Al-Lahab";
		surah.totalAyat = 5;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 112;
		surah.surahName = "Al-Ikhlas";
		surah.totalAyat = 4;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);
		
		surah = new Surah();
		surah.index = 113;
		surah.surahName = "Al-Falaq";
		surah.totalAyat = 5;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		listSurahs.add(surah);

		surah = new Surah();
		surah.index = 114;
		surah.surahName = "An-Naas";
		surah.totalAyat = 6;

		surah.juzz = new int[1];
		surah.juzz[0] = 30;
		
		surah.ayat = new int[1];
		surah.ayat[0] = 1;
		
		// The last add leaves 114 entries, matching the 1-based surah numbers used everywhere
		// else. Nothing in this class appends to listSurahs after construction.
		listSurahs.add(surah);

	}


	/**
	 * Linear scan of the 15 rows that stops at the first row whose surah and ayat both match. Any
	 * pair not listed gives false, including out-of-range numbers, which never throw here.
	 */
	public boolean isAyatSajdah(int surahNo,int ayatNo)
	{
		boolean result = false;
		
		for(int i=0;i<ayatSajdah.length;i++){
			if(surahNo == ayatSajdah[i][0]){
				if(ayatNo == ayatSajdah[i][1]){
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
	


	/**
	 * Returns the juz number only when ayat is a listed start for this surah and that juz actually
	 * begins in this surah; otherwise returns -1. Worked cases: (1, 1) gives 1 because there is no
	 * previous surah, and (2, 142) gives 2. (2, 1) gives -1 because surah 1 already ends in juz 1,
	 * and (2, 5) gives -1 because 5 is not a start.
	 */
	public int getJuzzNumber(int surahnumber,int ayat)
    {
         int juzz = -1;
         // surahnumber is 1-based. A value of 0 or 115 makes ArrayList.get throw
         // IndexOutOfBoundsException before any lookup happens.
         Surah surah = listSurahs.get(surahnumber - 1);
        
        int idx = -1;

        // Finds the first index whose start ayat equals the argument. The idx check at the top of
        // each pass stops the loop one iteration after a match, so a later equal entry can never
        // override the first.
        for (int i = 0; i < surah.ayat.length; i++)
        {
                if (idx != -1)
                {
                        break;
                }
                if (surah.ayat[i] == ayat)
                {
                        idx = i;
                }
        }


        if (idx != -1)
        {
                // A match at index 0 is the surah's opening juz, which may have begun in an
                // earlier surah. Matches at later indexes are always fresh starts within this
                // surah.
                if (idx == 0)
                {
                          // first ayat
                        if (surahnumber - 2 >= 0)
                        {
                              // surahnumber - 2 is the previous surah's list index. Comparing that
                              // surah's last juzz with this surah's first shows whether the juz
                              // carries across the boundary; when the two are equal, juzz stays
                              // -1.
                              Surah surah2 = listSurahs.get(surahnumber - 2);
                              if (surah2.juzz[surah2.juzz.length - 1] != surah.juzz[idx])
                              {
                                       
                                       juzz = surah.juzz[idx];
                              }
                        }
                        else
                        {
                                 
                                 // Surah 1 has no predecessor, so its opening juz always counts.
                                 juzz = surah.juzz[idx];
                        }

                }
                else
                {
                         
                        juzz = surah.juzz[idx];
                }
        }

        

        // Callers must treat -1 as meaning this ayat does not begin a juz.
        return juzz;
    }
	
	/**
	 * The first call builds the object, including the full surah table, and every later call
	 * returns that same object until instance is reassigned.
	 */
	public static QuranVariable getInstance() {
		if (instance == null) {
			instance = new QuranVariable();
		}

		return instance;
	}

	/**
	 * Loads both typefaces from the app's assets through the given Context. arial and arialTrans
	 * stay null until this runs.
	 */
	public void initTypeface(Context cnt) {
		arialTrans = Typeface.createFromAsset(cnt.getAssets(),"fonts/arialTrans.ttf");

		arial = Typeface.createFromAsset(cnt.getAssets(), "fonts/arial.ttf");

	}

	/**
	 * Writes the reading settings, the eight static tajwid flags held in TajwidType and the
	 * current position into the MQ_SETTING file. commit() performs the write synchronously on the
	 * calling thread.
	 */
	public void saveAllSetting(Context cnt) {
		SharedPreferences sp = cnt.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();

		// Each key here must match the one read in loadSetting. If one side is renamed, the next
		// load falls back to that value's default.
		edit.putInt("translation", translasiLanguage);
		edit.putBoolean("showLanguage", showTranslasi);
		edit.putBoolean("show_transliterasi", showLatin);
		edit.putBoolean("is_ina_transliterasi", isInaTranslasi);
		edit.putInt("repeat_mode", repeatMode);
		edit.putInt("mushaf_type", mushafType);
		edit.putFloat("arabic_zoom", arabicZoom);
		edit.putInt("latin_zoom", latinZoom);


		// The TajwidType fields are static, so these flags are shared by the whole app rather than
		// owned by this object.
		edit.putBoolean("idghomBilagunah", TajwidType.SHOW_IDGHAM_BILAGUNAH);
		edit.putBoolean("madd246", TajwidType.SHOW_MADD_246HARAKAH);
		edit.putBoolean("madd45", TajwidType.SHOW_MADD_5HARAKAH);
		edit.putBoolean("madd6", TajwidType.SHOW_MADD_6HARAKAH);
		edit.putBoolean("idgham", TajwidType.SHOW_IDGHAM);
		edit.putBoolean("ikhfa", TajwidType.SHOW_IKHFA);
		edit.putBoolean("iqlab", TajwidType.SHOW_IQLAB);
		edit.putBoolean("qalqalah", TajwidType.SHOW_QALQALAH);
		// No local variable shadows surah or ayyah in this method, so these are the
		// reading-position fields.
		edit.putInt("last_surah", surah);
		edit.putInt("last_ayyah", ayyah);
		
		edit.commit();
	}

	/**
	 * Reads the same keys that saveAllSetting writes, but the fallbacks differ by field.
	 * translasiLanguage, repeatMode, mushafType, arabicZoom and latinZoom keep their current value
	 * when the key is absent. The two show flags and all tajwid flags fall back to true,
	 * isInaTranslasi to false, and the position to surah 1 ayat 1.
	 */
	public void loadSetting(Context cnt) {
		SharedPreferences sp = cnt.getSharedPreferences(SETTING, Context.MODE_PRIVATE);


		translasiLanguage = sp.getInt("translation", translasiLanguage);
		showTranslasi = sp.getBoolean("showLanguage", true);
		showLatin = sp.getBoolean("show_transliterasi", true);
		isInaTranslasi = sp.getBoolean("is_ina_transliterasi", false);
		repeatMode = sp.getInt("repeat_mode", repeatMode);
		mushafType = sp.getInt("mushaf_type", mushafType);
		arabicZoom = sp.getFloat("arabic_zoom", arabicZoom);

		latinZoom = sp.getInt("latin_zoom", latinZoom);


		// Assigns static TajwidType fields, so loading into any instance changes the flags seen by
		// all code.
		TajwidType.SHOW_IDGHAM_BILAGUNAH = sp.getBoolean("idghomBilagunah",true);
		TajwidType.SHOW_MADD_246HARAKAH = sp.getBoolean("madd246",true);
		TajwidType.SHOW_MADD_5HARAKAH = sp.getBoolean("madd45",true);
		TajwidType.SHOW_MADD_6HARAKAH = sp.getBoolean("madd6",true);
		TajwidType.SHOW_IDGHAM = sp.getBoolean("idgham",true);
		TajwidType.SHOW_IKHFA = sp.getBoolean("ikhfa",true);
		TajwidType.SHOW_IQLAB = sp.getBoolean("iqlab",true);
		TajwidType.SHOW_QALQALAH = sp.getBoolean("qalqalah",true);
		// Stored values are taken as they are. They must lie within 1 to 114 for later listSurahs
		// lookups by surah to succeed.
		surah = sp.getInt("last_surah", 1);
		ayyah = sp.getInt("last_ayyah", 1);
		

	}

	/**
	 * Bookmarks live in their own MQ_BOOKMARKS file under the bookmarks key, in the string format
	 * that createStringBookmarks builds.
	 */
	public void loadBookmarks(Context cnt) {
		SharedPreferences sp = cnt.getSharedPreferences("MQ_BOOKMARKS", Context.MODE_PRIVATE);
		
		// With nothing stored, the empty default parses to an empty list rather than null.
		String bookmarkString = sp.getString("bookmarks", "");
		
		
		// Replaces the list reference, so a caller still holding the previous list keeps its old
		// contents.
		bookmarks = parseBookmarks(bookmarkString);

	}

	/**
	 * The parameters shadow the fields surah and ayyah, so this compares against the arguments,
	 * not the current reading position. The scan is linear in the number of bookmarks and returns
	 * true at the first entry matching both numbers.
	 */
	public boolean isInBookmark(int surah, int ayyah) {

		boolean result = false;

		for (int i = 0; i < bookmarks.size(); i++) {
			BookmarkEntity be = bookmarks.get(i);
			if (be.surah == surah && be.ayat == ayyah) {
				result = true;
				break;
			}
		}

		return result;
	}
	
	/**
	 * Boolean form of getJuzzNumber: for the table built in the constructor, it is true exactly
	 * when getJuzzNumber would return a juz number rather than -1. Examples: (1, 1) is true and
	 * (2, 142) is true. (3, 1) is false because surah 2 ends in juz 3, (3, 92) is true, and (4, 1)
	 * is false because surah 3 ends in juz 4.
	 */
	public boolean isFirstAyyahInJuzz(int surahnumber,int ayat) {
		boolean result = false;
		
		// Same 1-based lookup as getJuzzNumber, with the same exception for out-of-range numbers.
		Surah surah = listSurahs.get(surahnumber - 1);

		for (int i = 0; i < surah.ayat.length; i++) {

			// Once result is true, the next pass takes the else branch and breaks, so the first
			// qualifying index decides. If index 0 matched but the juz check cancelled it, result
			// is false again and the scan goes on to later starts.
			if (!result) {
				
					
				if (surah.ayat[i] == ayat) {
					result = true;
				} else {
					result = false;
				}
				
				
				if(result)
				{
					if(i == 0)
					{
						// first ayat
						if (surahnumber - 2 >= 0) {
							
							Surah surah2 = listSurahs.get(surahnumber - 2);
							
							// Equal juz numbers mean the juz began in the previous surah, so this
							// surah's opening ayat is not the first ayat of its juz.
							if(surah2.juzz[surah2.juzz.length - 1] == surah.juzz[i])
							{
								result = false;
							}
						}
						
					}
				}
			} else {
				
				break;
			}
		}

		return result;
	}
	
	// Bookmarks are stored as "surah,ayat" pairs separated by "A"
	public static ArrayList<BookmarkEntity> parseBookmarks(String s)
	{
		// Worked example: "2,255A36,1" splits on A into "2,255" and "36,1", giving bookmarks
		// (2,255) and (36,1). An empty string splits into one empty piece, which has fewer than
		// two fields and is skipped, so the result is an empty list.
		ArrayList<BookmarkEntity> bookmarks = new ArrayList<BookmarkEntity>();
		
		// String.split takes a regular expression; "A" has no special meaning there, so it splits
		// on each literal A. split also drops trailing empty pieces, so "1,2A" yields one
		// bookmark.
		String[] split = s.split("A");
		
		// Prints to standard output, not through the app's Log wrapper.
		System.out.println("split.length : " + split.length);
		
		for(int i=0;i<split.length;i++)
		{
			String[] s2 = split[i].split(",");
			
			// Pieces with fewer than two comma fields are skipped, and fields beyond the second
			// are ignored, so "1,2,3" yields (1,2).
			if(s2.length >= 2)
			{
				// Integer.parseInt throws NumberFormatException on a non-numeric field such as
				// "x,1". That exception ends the whole parse instead of skipping only that piece.
				BookmarkEntity be = new BookmarkEntity(Integer.parseInt(s2[0]), Integer.parseInt(s2[1]));
				bookmarks.add(be);
			}
		}
		
		return bookmarks;
	}
	
	/**
	 * Inverse of parseBookmarks: [(2,255),(36,1)] becomes "2,255A36,1", and an empty list becomes
	 * the empty string.
	 */
	public static String createStringBookmarks(ArrayList<BookmarkEntity> bookmarks)
	{
		String result = "";
		
		for(int i=0;i<bookmarks.size();i++)
		{
			BookmarkEntity be = bookmarks.get(i);
			
			// The separator goes before every entry except the first, so the result has no leading
			// or trailing A.
			if(i != 0)
			{
				result = result + "A";
			}
			
			// Numbers are appended in decimal with a comma between them, which is the layout
			// parseBookmarks expects.
			result = result + be.surah + "," + be.ayat;
		}
		
		
		
		return result;
	}
	
	
	/**
	 * True only when every ayat file from 1 to totalAyat exists under the active reciter folder
	 * and is larger than 10 bytes. The scan stops and logs a warning at the first missing or
	 * too-small file. It returns false when the base folder from QuranGenerator does not exist,
	 * and it creates the reciter and RECITER folders when they are absent.
	 */
	public static boolean checkAudioSurahComplete(int surahId)
	{
		boolean result = false;

		File folder = QuranGenerator.getFolder();
		if (folder.exists())
		{
			// The result of mkdir is ignored; the exists() check that follows decides whether to
			// go on, so a failed create just leads to false.
			File reciter = new File(folder, "reciter");
			if (!reciter.exists()) {
				reciter.mkdir();
			}

			if (reciter.exists())
			{

				File activeReciter = new File(reciter, RECITER);
				if (!activeReciter.exists()) {
					activeReciter.mkdir();
				}
				if (activeReciter.exists())
				{
					
					// Goes through getInstance, so calling this static method builds the shared
					// object if it does not exist yet. surahId must be 1 to 114.
					Surah surah = QuranVariable.getInstance().listSurahs.get(surahId - 1);
					
					// Ayat numbers run from 1 up to totalAyat inclusive; surah 1, for example,
					// checks seven files.
					for(int i=1;i<=surah.totalAyat;i++)
					{

						// Each file name joins the zeroString forms of surah and ayat and adds an
						// .mp3 extension. checkAudio builds the same name, so the two must change
						// together.
						File f = new File(activeReciter, QuranGenerator.zeroString(surahId) + QuranGenerator.zeroString(i) + ".mp3");

						if (f.exists()) {
							long length = f.length();
							// A file of 10 bytes or less counts as missing, so an empty or
							// truncated download fails the check.
							if (length > 10) {
								// result is overwritten on every pass, so it ends true only if the
								// loop finishes without a break.
								result = true;
							} else {
								result = false;
								Log.w("FILE NOT FOUND","file : " + f.getAbsolutePath());
								break;
							}
						} else {
							result = false;
							Log.w("FILE NOT FOUND","file : " + f.getAbsolutePath());
							break;
						}
					
						
					}

					
				}
			}

			
		}
		
		// For a surah with zero ayat the loop would not run and the result would stay false.
		return result;
	}
	
	/**
	 * Single-file version of checkAudioSurahComplete. It returns true when the file for this surah
	 * and ayyah exists and exceeds 10 bytes, and otherwise returns false and logs a warning. Like
	 * the surah check, it creates the reciter folders when they are missing.
	 */
	public static boolean checkAudio(int surahid, int ayyah,int id) {

		boolean result = false;

		File folder = QuranGenerator.getFolder();
		
		// When the base folder is absent, nothing is created and the method returns false without
		// logging.
		if (folder.exists()) {
			File reciter = new File(folder, "reciter");
			if (!reciter.exists()) {
				reciter.mkdir();
			}

			if (reciter.exists()) {

				

				File activeReciter = new File(reciter, RECITER);
				if (!activeReciter.exists()) {
					activeReciter.mkdir();
				}

				if (activeReciter.exists()) {

					// Same naming rule as in checkAudioSurahComplete; no range check is done here,
					// so any pair of numbers simply produces a file name to test.
					File f = new File(activeReciter, QuranGenerator.zeroString(surahid) + QuranGenerator.zeroString(ayyah) + ".mp3");

					if (f.exists()) {
						long length = f.length();
						if (length > 10) {
							result = true;
						} else {
							result = false;
							Log.w("FILE NOT FOUND","file : " + f.getAbsolutePath());
						}
					} else {
						result = false;
						Log.w("FILE NOT FOUND","file : " + f.getAbsolutePath());
					}
				}

			} else {
				result = false;
			}
		} else {
			result = false;
		}

		return result;
	}

}
