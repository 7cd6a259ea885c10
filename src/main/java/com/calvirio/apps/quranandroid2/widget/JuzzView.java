/*
 * Draws the shared juzz bitmap at its natural size with number centred over it as plain decimal
 * text. It always measures itself to exactly that bitmap's size, whatever the parent's specs.
 */
package com.calvirio.apps.quranandroid2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.calvirio.apps.quranandroid2.utils.QuranGenerator;

public class JuzzView extends View{
	
	public int number;
	
	public JuzzView(Context context) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Bitmap juzzFinal = QuranGenerator.juzz;
		canvas.drawBitmap(juzzFinal, 0, 0, paint);
		
		paint.setTextAlign(Paint.Align.CENTER);
		int fontHeight = (int)paint.getTextSize();
		// The baseline is the bitmap centre plus half the default text size plus 6 px, which
		// roughly centres the digits vertically.
		canvas.drawText(String.valueOf(number), (juzzFinal.getWidth() / 2) , (juzzFinal.getHeight() / 2) + (fontHeight/2) + 6, paint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		setMeasuredDimension(QuranGenerator.juzz.getWidth(), QuranGenerator.juzz.getHeight());
	}
}
