/*
 * Holds a bitmap with an x, y position and an int colour, stored as given.
 */
package com.calvirio.apps.quranandroid2.widget;

import android.graphics.Bitmap;

public class ChapsBitmap{

	public Bitmap bitmap;
	public float x;
	public float y;
	public int color;
	
	public ChapsBitmap(Bitmap bitmap,float x,float y,int color){
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.color = color;
	}
}
