package com.calvirio.apps.quranandroid2.entity;

import java.util.ArrayList;

/**
 * All words will be draw on one Ayat or surah image or bitmap
 */
public class NewAyat {
	/**
	 * Position defaults to 0 while juzzNumber and pageNumber default to 1.
	 */
	public int surahIndex = 0;

	public int ayyahNumber = 0;

	/**
	 * what juzz it belongs
	 */
	public int juzzNumber = 1;

	/**
	 * what page it belongs
	 */
	public int pageNumber = 1;

	/**
	 * Is this Ayat starts a new Juzz
	 */
	public boolean firstAyyahInJuzz = false;

	public boolean isSajdah = false;

	public boolean isBookmarked = false;

	public boolean isNewPage = false;

	public boolean isBatchNodeGenerated = false;

	public ArrayList<NewWords> wordsVector = new ArrayList<NewWords>();

	public float height = 0f;

	/**
	 * Default to "." rather than null, so text can be used without a null check.
	 */
	public String transliteration = ".";
	public String translation = ".";

	public boolean isScaleChange = false;

	public boolean isSizeChange = false;

	public NewAyat() {  
	}

	public NewAyat(int ayyahNumber) {
		this.ayyahNumber = ayyahNumber;
	}
}
