/*
 * Models a letter code with a color and its attached marks, and reports whether a given mark, or
 * any mark from the shared waqaf list, is attached.
 */
package com.calvirio.apps.quranandroid2.entity;

import java.util.ArrayList;

public class NewHuruf {
	public int huruf;

	public int color;

	public ArrayList<NewTandaBaca> tandaBacaVector = new ArrayList<NewTandaBaca>();

	public NewHuruf(int _huruf) {
		huruf = _huruf;
		color = 0;
	}

	public NewHuruf(int _huruf, int _color, ArrayList<NewTandaBaca> tandabaca) {
		huruf = _huruf;
		color = _color;
		tandaBacaVector = tandabaca;
	}

	/**
	 * Scans the marks until one has the given code. 0x49 returns true even when there are no
	 * marks; any other code returns true only when it is found.
	 */
	public boolean containsTandaBaca(int tanda) {
		boolean hasIt = true;
		boolean found = false;
		for (int i = 0; i < tandaBacaVector.size() && !found; i++) {
			if (tandaBacaVector.get(i).tandaBaca == tanda) {
				found = true;
				hasIt = true;
			} else {
				found = false;
			}
		}

		// mark 0x49 always counts as present
		if (tanda != 0x49) {
			hasIt = found;
		}

		return hasIt;
	}

	/**
	 * Compares every attached mark with every code in QuranVariable's waqafVector and stops at the
	 * first match; an empty mark list gives false.
	 */
	public boolean containsTandaBacaTambahan() {

		boolean found = false;

		for (int j = 0; j < tandaBacaVector.size() && !found; j++) {
			for (int i = 0; i < QuranVariable.getInstance().waqafVector.size() && !found; i++) {

				if (QuranVariable.getInstance().waqafVector.get(i).intValue() == tandaBacaVector
						.get(j).tandaBaca) {
					found = true;
				} else {
					found = false;
				}
			}
		}

		return found;
	}
}
