/*
 * Stores one mark code together with its color and its x and y position values.
 */
package com.calvirio.apps.quranandroid2.entity;

public class NewTandaBaca {
	public int tandaBaca;

	public int color;

	public int posX;

	public int posY;

	public NewTandaBaca(int _tanda, int col, int _posX, int _posY) {
		tandaBaca = _tanda;
		color = col;

		posX = _posX;
		posY = _posY;
	}
}
