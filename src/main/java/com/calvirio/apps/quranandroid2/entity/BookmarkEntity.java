/*
 * Identifies a bookmark by surah and ayat, or wraps an ad model when built from one.
 */
package com.calvirio.apps.quranandroid2.entity;

import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;

public class BookmarkEntity {

	public int surah;
	public int ayat;

	public ADVSInstreamInfoModel adsModel = null;

	public BookmarkEntity() {

	}

	public BookmarkEntity(int surah, int ayat) {
		this.surah = surah;
		this.ayat = ayat;
	}

	public BookmarkEntity(ADVSInstreamInfoModel adsModel) {
		this.adsModel = adsModel;
	}

	/**
	 * Two bookmarks are equal when surah and ayat match and adsModel is ignored, so two ad-only
	 * entries, both left at 0 and 0, compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof BookmarkEntity) {
			BookmarkEntity other = (BookmarkEntity) o;

			result = (surah == other.surah) && (ayat == other.ayat);
		} else {
			result = super.equals(o);
		}
		return result;
	}

	/** Equal bookmarks (same surah and ayat) give the same hash, as equals requires. */
	@Override
	public int hashCode() {
		return 31 * surah + ayat;
	}

	@Override
	public String toString() {

		// listSurahs is indexed by surah directly, so surah must be a valid index; surah 1 with
		// ayat 5 gives that entry's name followed by " ayyah 5".
		String result = QuranVariable.getInstance().listSurahs.get(surah).surahName;

		result = result + " ayyah " + ayat;

		return result;
	}

}
