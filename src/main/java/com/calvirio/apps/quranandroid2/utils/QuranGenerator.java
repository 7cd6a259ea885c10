/*
 * Loads Quran content from bundled assets and external storage: glyph and border bitmaps, per-ayah
 * translation and transliteration lines, and a per-surah binary stream that createSurah parses
 * into ayahs made of words, letters and reading marks, each ayah tagged with a page number.
 * Bitmaps live in static fields; loadImages fills them and sets isLoadImage, which createSurah
 * checks before it parses. Translations outside the bundled set are downloaded one surah at a time
 * by downloadTranslation into the folder from getFolder, and getTranslations reads them back. The
 * remaining helpers delete those folders, count their files, or build text for a single ayah.
 */
package com.calvirio.apps.quranandroid2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import com.calvirio.apps.quranandroid2.entity.NewAyat;
import com.calvirio.apps.quranandroid2.entity.NewHuruf;
import com.calvirio.apps.quranandroid2.entity.NewTandaBaca;
import com.calvirio.apps.quranandroid2.entity.NewWords;
import com.calvirio.apps.quranandroid2.entity.Page;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.entity.Surah;
import com.calvirio.apps.quranandroid2.entity.SurahImage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class QuranGenerator {

	public static final String imagePath = "glyphs/";
	public static final String quranTextPath = "quranText/";
	public static final String translationPath = "translations/";
	
	/**
	 * Pads to three digits by keeping the last three characters: 7 gives "0007" and then "007",
	 * and 114 gives "000114" and then "114"; a number above 999 keeps only its last three digits.
	 */
	public static String zeroString(int nomor){
		String zero = "000"+nomor;
		zero = zero.substring(zero.length()-3);
		return zero;
	}
	
	public static String getSurahPath(){
		return QuranVariable.getInstance().mushafType==QuranVariable.CHAPS_INA?"chapsInaNew/":"chapsEnNew/";
	}
	
	public static String getTransliterationPath(){
		return QuranVariable.getInstance().isInaTranslasi?"inatransliteration/":"transliteration/";
	}
	
	public static final String pageDataPath = "page/";
	public static boolean isLoadImage = false;
	public static boolean isLoadPageData = false;
	
	/**
	 * Keyed by glyph code from 58 to 255 and filled by loadImages; a code whose image failed to
	 * load has no entry.
	 */
	public static HashMap<Integer, Bitmap> arabicImageBig = new HashMap<Integer, Bitmap>();
	
	private static boolean isLamAliefAlone = false;
	
	public static int displayWidth = 480; 
	
	/**
	 * Returns one line per ayah, or an empty list when the file is missing, incomplete or
	 * unreadable. Whether to read from assets or from storage is decided by the current
	 * translasiLanguage setting, while the path itself is built from transid.
	 */
	static public ArrayList<String> getTranslations(Context context, int surahid, int transid){
		ArrayList<String> translate = new ArrayList<String>();
		try {
			
			// Only these four language ids are read from assets, at
			// translations/<transid>/<NNN>.dat; every other id is read from the downloaded folder.
			if(QuranVariable.getInstance().translasiLanguage==39 || QuranVariable.getInstance().translasiLanguage==26 || 
					QuranVariable.getInstance().translasiLanguage==40 || QuranVariable.getInstance().translasiLanguage==101){
				InputStream ins = context.getAssets().open(translationPath+String.valueOf(transid)+"/"+zeroString(surahid)+".dat");
				BufferedReader br = new BufferedReader(new InputStreamReader(ins));
				String tmpString="";
				while((tmpString = br.readLine())!=null){
					translate.add(tmpString);
				}
				ins.close();
				br.close();
			}else{
				File file = getFolder();
				file = new File(file, transFolder+"/"+transid+"/"+zeroString(surahid)+".dat");
				// A file that was never downloaded leaves the list empty, so callers must check
				// its size before indexing.
				if(file.exists()){
					FileInputStream input = new FileInputStream (file);

					BufferedReader br = new BufferedReader(new InputStreamReader(input));
					String tmpString="";
					while((tmpString = br.readLine())!=null){
						translate.add(tmpString);
					}
					br.close();
					input.close();

					// an incomplete file is discarded so it can be downloaded again, and no line is
					// returned
					if(translate.size()<QuranVariable.getInstance().listSurahs.get(surahid-1).totalAyat){
						file.delete();
						translate.clear();
					}
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return translate;
	}

	/**
	 * The file name uses the unpadded surah id (surah 2 reads "transliteration/2.dat" or
	 * "inatransliteration/2.dat"), unlike the padded translation files. A missing asset gives an
	 * empty list.
	 */
	static public ArrayList<String> getTransliterations(Context context, int surahid){
		ArrayList<String> translate = new ArrayList<String>();
		try {
			InputStream ins = context.getAssets().open(getTransliterationPath()+surahid+".dat");
			BufferedReader br = new BufferedReader(new InputStreamReader(ins));
			String tmpString="";
			while((tmpString = br.readLine())!=null){
				translate.add(tmpString);
			}
			ins.close();
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return translate;
	}

	public static void loadImages(Context context){
		// Each glyph is loaded in its own try block, so a missing image is skipped silently and
		// the loop continues.
		for(int i=58; i<256; i++){
			try {
				Bitmap gambar = BitmapFactory.decodeStream(context.getAssets().open(imagePath+"besar/"+i+".png"));
				arabicImageBig.put(i, gambar);
			} catch (Exception e) {
			}
		}
		
		try {
			// The three border images share one try block, so one failure leaves the ones after it
			// unset.
			ayat = BitmapFactory.decodeStream(context.getAssets().open("border/ayah2.png"));
			sajdah = BitmapFactory.decodeStream(context.getAssets().open("border/sajdah.png"));
			juzz = BitmapFactory.decodeStream(context.getAssets().open("border/juzz.png"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		// Images are added in surah order, so index i-1 holds surah i; the first failure stops the
		// loop and leaves the list shorter.
		for(int i=1; i<=114; i++){
			try {
				Bitmap gambar = BitmapFactory.decodeStream(context.getAssets().open(surahImagePath+i+".png"));
				surahNameList.add(gambar);
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}

		}
		
		// Set even when some images failed, so loadImages is not run a second time.
		isLoadImage = true;
	}
	
	/**
	 * True for glyph codes treated as reading marks: 0xEF and above, the three listed ranges, and
	 * the space 0x20. For example, 0x65 gives true and 0x70 gives false.
	 */
	public static boolean tandaBaca(int huruf){
		if(huruf >=0xEF ||
				huruf >= 0x63 && huruf <= 0x6D ||
				huruf >= 0x79 && huruf < 0x7F ||
				huruf >= 0xA0 && huruf <= 0xA3 ||
				huruf ==0x20){
			return true;
		}
		return false;
	}
	
	static public boolean isAlief(int letter){
		if(letter==0xAF || letter == 0xA5 || letter == 0xA7 || letter == 0xAA ||
				letter == 0x73)
			return true;
		return false;
	}
	
	/**
	 * Works on a mutable ARGB_8888 copy, so the input bitmap is not changed. Every pixel that is
	 * not fully transparent takes the RGB of warna but keeps its own alpha, so anti-aliased edges
	 * keep their shading.
	 */
	public static Bitmap changeColor(Bitmap bitmap, int warna){
		Bitmap resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];

		resultBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		
		for(int i=0; i<pixels.length; i++){
			int alpha = Color.alpha(pixels[i]);
			int red = Color.red(warna);
			int green = Color.green(warna);
			int blue = Color.blue(warna);
			if(alpha!=0)
				pixels[i] = Color.argb(alpha, red, green, blue);
		}
		resultBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		
		return resultBitmap;
	}
	
	/**
	 * Reads <surahPath><surahid>.res byte by byte and builds one NewAyat per ayah-end marker. Each
	 * ayah gets its translation, transliteration, bookmark, juz and page data. Returns null when
	 * the file cannot be read.
	 */
	public static SurahImage createSurah(Context context, int surahid){
		
		Log.w("QURAN GENERATOT", "createSurah BIASA "+getSurahPath());
		
		SurahImage surahImage = new SurahImage();
		
		// Bitmaps are loaded before parsing starts.
		if(!isLoadImage)
			loadImages(context);
		
		System.gc();
		
		InputStream ins;
		String surah = getSurahPath()+String.valueOf(surahid)+".res";
		try {
			int ayyatnumber = 1;
			// pageNo serves as a zero-based index into Page.listPage: the next page is at page+1,
			// and the number shown on an ayah is page+1.
			int page = Page.getPage(surahid, ayyatnumber).pageNo;
			Page pgBatas = null;
			// pgBatas is the next page; the last [surah, ayah] pair in its surah array is the
			// boundary that, once reached, moves the count to a new page.
			if(page+1<Page.listPage.size()){
				pgBatas = Page.listPage.get(page+1);
			}
			ArrayList<String> translate = getTranslations(context, surahid, QuranVariable.getInstance().translasiLanguage);
			ArrayList<String> transliteration = getTransliterations(context, surahid);

			// The first ayah is prepared before the loop and is always flagged as starting a page.
			NewAyat ayat = new NewAyat();
			ayat.pageNumber = page+1;
			ayat.isNewPage = true;
			ayat.surahIndex = surahid;
			ayat.ayyahNumber = ayyatnumber;
			ayat.isBookmarked = QuranVariable.getInstance().isInBookmark(ayat.surahIndex, ayat.ayyahNumber);
			ayat.juzzNumber = QuranVariable.getInstance().getJuzzNumber(surahid, ayyatnumber);
			ayat.firstAyyahInJuzz = QuranVariable.getInstance().isFirstAyyahInJuzz(surahid, ayyatnumber);
			
			
			ins = context.getAssets().open(surah);
			int n;
			NewWords word = new NewWords();
			NewHuruf huruf = null;
			// 1 = letter, 2 = reading mark, 32 = word end, 10 = ayah end
			while((n = ins.read()) != -1){
				// A letter record is code, glyph byte, colour byte. The previous letter is added
				// to the word only when a new one starts, so the current letter stays open to
				// collect the reading marks that follow it.
				if(n == 1){
					if(huruf!=null)
						word.hurufVector.add(huruf);
					n = ins.read();
					huruf = new NewHuruf(n);
					
					n = ins.read();
					huruf.color = n;
				}else if(n==2){
					// A reading-mark record is four bytes: glyph, colour, x, y. Positions are
					// stored offset by 150, so byte 150 becomes 0 and byte 100 becomes -50, giving
					// a range of -150 to 105.
					n = ins.read();
					int tandaBaca = n;
					n = ins.read();
					int color = n;
					n = ins.read();
					int posX = n;
					n = ins.read();
					int posY = n;

					// A mark that arrives before any letter of the current word is dropped with a
					// warning.
					if(huruf!=null)
						huruf.tandaBacaVector.add(new NewTandaBaca(tandaBaca, color, posX-150, posY-150));
					else
						Log.w("GENERATE SURAH", "HARUSNYA GAK MASUK SINI 1");
				}else if(n==32){
					// A word with no letters is not added to the ayah.
					if(huruf !=null){
						word.hurufVector.add(huruf);
						ayat.wordsVector.add(word);
					}
					word = new NewWords();
					huruf = null;
				}else if(n==10){
					if(huruf!=null){
						word.hurufVector.add(huruf);
						ayat.wordsVector.add(word);
					}
					
					// The transliteration file needs a line for every ayah; a missing line throws
					// IndexOutOfBoundsException, which the IOException handler does not catch.
					ayat.transliteration = transliteration.get(ayyatnumber-1);
					// The translation list may be shorter than the ayah count or empty, in which
					// case the ayah gets "".
					if(translate.size()-1>=ayyatnumber-1)
						ayat.translation = translate.get(ayyatnumber-1);
					else
						ayat.translation = "";
					surahImage.ayats.add(ayat);
					
					// The next ayah is created right after each marker, so after the final marker
					// one more NewAyat is built but never added.
					ayat = new NewAyat();
					ayyatnumber++;
					ayat.surahIndex = surahid;
					ayat.ayyahNumber = ayyatnumber;
					ayat.isBookmarked = QuranVariable.getInstance().isInBookmark(ayat.surahIndex, ayat.ayyahNumber);
					ayat.juzzNumber = QuranVariable.getInstance().getJuzzNumber(surahid, ayyatnumber);
					ayat.firstAyyahInJuzz = QuranVariable.getInstance().isFirstAyyahInJuzz(surahid, ayyatnumber);
					
					if(pgBatas!=null){
						boolean isNewPage = false;
						// Example: if pgBatas ends with the pair [2, 6], then in surah 2 a new
						// page starts once ayyatnumber reaches 6; any later surah also counts as
						// past the boundary.
						if(surahid>=pgBatas.surah[pgBatas.surah.length-1][0]){
							if(surahid == pgBatas.surah[pgBatas.surah.length-1][0]){
								if(ayyatnumber >= pgBatas.surah[pgBatas.surah.length-1][1]){
									isNewPage = true;
								}
							}else if(surahid>pgBatas.surah[pgBatas.surah.length-1][0]){
								isNewPage = true;
							}
						}
						if(isNewPage){
							page++;
							ayat.isNewPage = true;
							// Past the last page pgBatas becomes null, and no further page changes
							// happen.
							if(page+1<Page.listPage.size()){
								pgBatas = Page.listPage.get(page+1);
							}else{
								pgBatas = null;
							}
						}
					}
					
					ayat.pageNumber = page+1;

					word = new NewWords();
					huruf = null;
				}
			}
			ins.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Callers receive null here instead of a partly filled SurahImage.
			surahImage = null;
		}
		return surahImage;
	}
	
	public static SurahImage createSurahByPage(Context context, int pageNo){
		SurahImage surahImage = new SurahImage();

		return surahImage;
	}
	
	public static ArrayList<SurahImage> createMultiPageSurah(Context context, int pageNo){
		Log.w("QURAN GENERATOT", "createMultiPageSurah");
		ArrayList<SurahImage> result = new ArrayList<SurahImage>();
		
		return result;
	}
	
	public static Bitmap ayat, sajdah ;
	public static Bitmap juzz;
	
	public static ArrayList<Bitmap> surahNameList = new ArrayList<Bitmap>();
	/**
	 * Starts with "Name : N", appends line N of the UTF-8 text file (counted from 1), then the
	 * translation line if one exists. An ayyahid beyond the file's length leaves only the header.
	 */
	public static String getQuranText(Context context, int surahid, int ayyahid){
		String quranText = QuranVariable.getInstance().listSurahs.get(surahid-1).surahName+" : "+ayyahid+"\n";
		try {
			InputStream ins = context.getAssets().open(quranTextPath+surahid+".res");
			BufferedReader br = new BufferedReader(new InputStreamReader(ins, "UTF-8"));
			String tmpString;
			int count = 1;
			while((tmpString = br.readLine())!=null){
				if(count==ayyahid)
					quranText += tmpString;
				count++;
			}
			ins.close();
			br.close();

			// the bundled and the downloaded translations are both read where getTranslations finds them
			ArrayList<String> translate = getTranslations(context, surahid, QuranVariable.getInstance().translasiLanguage);
			// ayyahid counts from 1, so ayyahid <= size guards the read at index ayyahid-1.
			if(ayyahid<=translate.size())
				quranText += "\n"+translate.get(ayyahid-1);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return quranText;
	}
	
	public static final String folder = "Alquran";
	public static final String transFolder = "translation";
	public static final String transliterasiFolder = "transliteration";
	public final static String audioFolder = "reciter";
	final public static String PORTAL = "http://203.0.113.10/myquranfiles/";
	final public static String surahImagePath = "chapterimage/";
	public final static String  myquranFolder = "QuranApp";
	
	/**
	 * Uses QuranApp under external storage when it is mounted, otherwise under the data directory.
	 * mkdir creates only the last level and may fail, which is why callers check exists() again.
	 */
	public static File getFolder(){
		String state = Environment.getExternalStorageState();
		File extDir = null;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			extDir = Environment.getExternalStorageDirectory();
		}else{
			extDir = Environment.getDataDirectory();
		}

		extDir  = new File(extDir, myquranFolder);
		if(!extDir.exists())
			extDir.mkdir();
		
		return extDir;
	}
	
	/**
	 * Counts every entry in translation/<id>, creating missing folders on the way; returns 0 if
	 * any level cannot be created. File completeness is not checked here.
	 */
	public static int translationFileCount(int id){
		File extDir = getFolder();
		if(!extDir.exists())
			extDir.mkdir();
		if(extDir.exists()){
			extDir = new File (extDir, transFolder);
			if(!extDir.exists())
				extDir.mkdir();
			if(extDir.exists()){
				extDir = new File(extDir, String.valueOf(id));
				if(!extDir.exists())
					extDir.mkdir();
				if(extDir.exists()){
					String [] list = extDir.list();
					return list.length;
				}
			}
		}
		return 0;
	}
	
	/**
	 * The key must have been loaded into arabicImageBig. Sizes are truncated: scale 0.5 on a 41x60
	 * glyph gives 20x30.
	 */
	public static Bitmap getScaledBitmap(int key, float scale_value) {
		Bitmap bitmapOri = arabicImageBig.get(key);

		float x = bitmapOri.getWidth()*scale_value;
		float y = bitmapOri.getHeight()*scale_value;

		return Bitmap.createScaledBitmap(bitmapOri, (int)x, (int)y, true);

	}
	
	/**
	 * Runs only when storage is mounted. It deletes files one level deep inside each id folder,
	 * then that folder, then the translation folder; File.delete removes a directory only once it
	 * is empty.
	 */
	public static void removeAllTranslation(){
		String state = Environment.getExternalStorageState();
		
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File extDir = getFolder();
			
			if(extDir.exists()){
				extDir.mkdir();
				File transDir = new File (extDir, transFolder);
				String [] transList = transDir.list();
				if(transList != null){
					for (int i = 0; i < transList.length; i++) {
						File fileTrans = new File (transDir, transList[i]);
						if(fileTrans.isDirectory()){												
							String [] filesNameTrans = fileTrans.list();
							for (String s : filesNameTrans) {
								File f = new File(fileTrans, s);
								f.delete();
							}
							fileTrans.delete();
						}
					}
				}
				if(transDir.exists())
					transDir.delete();
			}
		}
	}
	
	/**
	 * Removes translation/<index> and everything inside it recursively, without checking storage
	 * state.
	 */
	public static void deleteTranslation(int index){
		File extDir = getFolder();
		
		File transDir = new File (extDir, transFolder);
		transDir = new File(transDir, String.valueOf(index));
		if(transDir.exists())
			System.out.println("foldernya ada : "+transDir.getAbsolutePath());
		if(deleteAll(transDir))
			System.out.println("berhasil di delete");
	}
	
	/**
	 * Removes the whole QuranApp folder, translations included, when storage is mounted.
	 */
	public static void deleteDir(){
		String state = Environment.getExternalStorageState();
		
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File extDir = getFolder();
			if(extDir.exists()){
				deleteAll(extDir);
			}
		}
	}

	/** Deletes the file, or the folder with all it holds; true when it is gone. */
	private static boolean deleteAll(File file){
		// list() returns null for a plain file, which ends the recursion; children are deleted
		// before their parent because File.delete removes only empty directories.
		String [] names = file.list();
		if(names != null){
			for (String s : names) {
				deleteAll(new File(file, s));
			}
		}
		return file.delete();
	}
	
	/**
	 * True only when translation/<id>/<NNN>.dat exists and is larger than 10 bytes; missing
	 * folders are created along the way.
	 */
	public static boolean checkTranslation(int surahid, int id){
		Environment.getExternalStorageState();
		File extDir = getFolder();
		if(extDir.exists()){
			extDir = new File (extDir, transFolder);
			if(!extDir.exists())
				extDir.mkdir();
			if(extDir.exists()){
				extDir = new File(extDir, String.valueOf(id));
				if(!extDir.exists())
					extDir.mkdir();
				if(extDir.exists()){
					File file = new File(extDir, zeroString(surahid)+".dat");
					// A file of ten bytes or fewer counts as missing, so downloadTranslation
					// fetches it again.
					if(file.exists()&&file.length()>10){
						return true;
					}else{
						return false;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Copies the stream in 10 KB chunks into translation/<id>/<NNN>.dat. If a folder cannot be
	 * created it returns without reading the stream.
	 */
	public static void writeToFile(int surahid, int id, InputStream is) throws IOException{
		Environment.getExternalStorageState();
		File extDir = getFolder();
		if(extDir.exists()){
			extDir = new File (extDir, transFolder);
			if(!extDir.exists())
				extDir.mkdir();
			if(extDir.exists()){
				extDir = new File(extDir, String.valueOf(id));
				if(!extDir.exists())
					extDir.mkdir();
				if(extDir.exists()){
					File file = new File(extDir, zeroString(surahid)+".dat");
					FileOutputStream output = null;
					try {
						// createNewFile does nothing when the file exists; FileOutputStream then
						// truncates it, so any earlier content is replaced.
						file.createNewFile();
						output = new FileOutputStream(file);
						byte[] buf = new byte[1024*10];
						int len;
						while ((len = is.read(buf)) != -1) {
							output.write(buf, 0, len);
						}
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
						// a failed download keeps no partial file, and the caller hears of it
						if(output != null)
							output.close();
						file.delete();
						throw e;
					}
				}
			}
		}
	}
	
	/**
	 * Writes str with the platform default charset; an IOException is only printed, so the caller
	 * cannot tell that the write failed.
	 */
	public static void writeToFile(int surahid, int id, String str){
		Environment.getExternalStorageState();
		File extDir = getFolder();
		if(extDir.exists()){
			extDir = new File (extDir, transFolder);
			if(!extDir.exists())
				extDir.mkdir();
			if(extDir.exists()){
				extDir = new File(extDir, String.valueOf(id));
				if(!extDir.exists())
					extDir.mkdir();
				if(extDir.exists()){
					File file = new File(extDir, zeroString(surahid)+".dat");
					try {
						file.createNewFile();
						OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file));
						BufferedWriter writer = new BufferedWriter(out);
						writer.write(str);
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Reports progress before each of the 114 surahs and skips those that checkTranslation
	 * accepts. A non-200 response leaves that surah's file absent and moves on. The first protocol
	 * or IO error stops the loop, and the method returns true only when stopped that way.
	 */
	public static boolean downloadTranslation(int id, DownloadListenerTWS  listener){
		boolean isThreadInterupted = false;
		for (int i = 1; i <= 114&&!isThreadInterupted; i++) {
			listener.downloading(id, i, 114);
			if(!checkTranslation(i, id)){
				DefaultHttpClient httpclient = new DefaultHttpClient();
				// The base URL can be replaced through the system property. For id 33 and surah 2
				// the path ends in 33/002.dat.
				HttpGet httpGet = new HttpGet(System.getProperty("quran.translation.portal", PORTAL)+id+"/"+zeroString(i)+".dat");
				try {
					HttpResponse response = httpclient.execute(httpGet);
					if(response.getStatusLine().getStatusCode()==200){
						HttpEntity entity = response.getEntity();
						InputStream is = entity.getContent();
						writeToFile(i, id, is);
						is.close();
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					isThreadInterupted = true;
				} catch (IOException e) {
					e.printStackTrace();
					isThreadInterupted = true;
				}
				// releases the connection, also of a failed or unread response
				httpclient.getConnectionManager().shutdown();
			}

		}
		return isThreadInterupted;
	}
	
	/** 
	 *	Generate string of ayyah
	 * */
	public static String getRandomAyyah(Context ctx){
		// Loads settings first so that listSurahs and the translation language are available.
		// nextInt(114) yields 0 to 113, and the ayah index runs from 0 to totalAyat-1. The result
		// is the translation line followed by "Name : n" with n counted from 1, or "" when that
		// surah has no translation line.
		String result = "";
		QuranVariable.getInstance().loadSetting(ctx);
		Random rand = new Random();
		int surahid = rand.nextInt(114);
		if(surahid>=0 && surahid<=113){
			Surah s = QuranVariable.getInstance().listSurahs.get(surahid);
			int ayyahNumber = rand.nextInt(s.totalAyat);
			ArrayList<String> translate = getTranslations(ctx, s.index, QuranVariable.getInstance().translasiLanguage);
			if(ayyahNumber < translate.size()){
				result = translate.get(ayyahNumber);
				result+="\n\n";
				result += s.surahName+" : "+(ayyahNumber+1);
			}
		}
		return result;
	}
}
