/*
 * Holds the letters of one word and measures its drawn width from the shared per-code size map,
 * scaled by arabicZoom.
 */
package com.calvirio.apps.quranandroid2.entity;

import java.util.ArrayList;

/**
 * Each word have huruf entity all so no newHurufs needed
 */
public class NewWords {

	public ArrayList<NewHuruf> hurufVector = new ArrayList<NewHuruf>();

	public NewWords() {
	}

	public NewWords(ArrayList<NewHuruf> _hurufVector) {
		hurufVector = _hurufVector;
	}

	/**
	 * Adds each letter's size times zoom. For the last letter, a mark's extent is -posX*zoom plus
	 * half its size*zoom, and the larger of that and the letter's width is used. For example,
	 * letter size 6, mark posX -4 and size 6, zoom 1: the mark gives 4+3=7, so 7 counts.
	 */
	public float getWidth() {

		float sum = 0f;

		for (int i = 0; i < hurufVector.size(); i++) {

			NewHuruf newHuruf = hurufVector.get(i);

			// Every letter and mark code needs an entry in hurufSizeMap, because the value looked
			// up there is unboxed to a float.
			float hurufBaca = QuranVariable.getInstance().hurufSizeMap
					.get(newHuruf.huruf)
					* QuranVariable.getInstance().arabicZoom;

			if (i == hurufVector.size() - 1) {
				// last one: its marks may reach further than the letter itself
				float tandaBacaDraw = 0;
				for (int k = 0; k < newHuruf.tandaBacaVector.size(); k++) {
					NewTandaBaca newTBaca = newHuruf.tandaBacaVector.get(k);

					float curTBaca = -newTBaca.posX
							* QuranVariable.getInstance().arabicZoom
							+ QuranVariable.getInstance().hurufSizeMap
									.get(newTBaca.tandaBaca)
							* QuranVariable.getInstance().arabicZoom / 2;

					if (curTBaca > tandaBacaDraw) {
						tandaBacaDraw = curTBaca;
					}
				}

				if (tandaBacaDraw > hurufBaca) {
					sum = sum + tandaBacaDraw;
				} else {
					sum = sum + hurufBaca;
				}
			} else {
				sum = sum + hurufBaca;
			}

		}

		return sum;
	}
}
