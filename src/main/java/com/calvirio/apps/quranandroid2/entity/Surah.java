/*
 * Describes one surah by index, name, juz, hizb and ruku arrays, ayat count and audio value, and
 * looks up whether and where a juz number appears.
 */
package com.calvirio.apps.quranandroid2.entity;

public class Surah {
	public int index = 0;
	public String surahName = "";

	public int[] juzz;
	public int[] hizb;
	public int[] ruku;
	public int totalAyat;

	public int audio = 0;
	public int[] ayat;

	public boolean isInJuz(int theJuz) {
		boolean result = false;
		if (juzz != null) {
			for (int i = 0; i < juzz.length && !result; i++) {
				if (juzz[i] == theJuz) {
					result = true;
				} else {
					result = false;
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the position of the first entry equal to theJuz, or -1 when juzz is null or has no
	 * match.
	 */
	public int juzzIndex(int theJuz) {
		int result = -1;
		if (juzz != null) {
			for (int i = 0; i < juzz.length && result == -1; i++) {
				if (juzz[i] == theJuz) {
					result = i;
				} 
			}
		}
		return result;
	}
}
