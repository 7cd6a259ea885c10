/*
 * Draws one ayah as a right-to-left run of letter bitmaps, each with its mark bitmaps, wrapping
 * words onto rows of height 130 times the shared arabicZoom. It ends with an end-of-ayah ornament
 * showing the ayah number in Arabic-Indic digits, preceded by a sajdah ornament when isAyatSajdah
 * says so. When colouring is on, letters and marks are recoloured by tajwid category using a
 * palette picked by mushafType. onDraw stores the last row's position in correctHeight and
 * requests one layout, so onMeasure switches from the getHeightRow estimate to that drawn height.
 * ayatImage must be set before drawing, and glyph bitmaps come from QuranGenerator's caches.
 */
package com.calvirio.apps.quranandroid2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.calvirio.apps.quranandroid2.entity.NewAyat;
import com.calvirio.apps.quranandroid2.entity.NewHuruf;
import com.calvirio.apps.quranandroid2.entity.NewTandaBaca;
import com.calvirio.apps.quranandroid2.entity.NewWords;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.utils.Log;
import com.calvirio.apps.quranandroid2.utils.QuranGenerator;
import com.calvirio.apps.quranandroid2.utils.TajwidType;

public class AyahView extends View{

	public NewAyat ayatImage;

	/**
	 * Unscaled row height: every wrapped row adds height times arabicZoom to y, both here and in
	 * getHeightRow.
	 */
	private float height = 130f;
	/**
	 * Filled in at the end of onDraw; once it exceeds 27 it replaces the estimated height in
	 * onMeasure and measure.
	 */
	public int correctHeight=0;
	/**
	 * Limits the requestLayout in onDraw to the first draw, so later draws do not keep triggering
	 * layout passes.
	 */
	public boolean isFirstSet=true;

	/**
	 * Arabic-Indic digits indexed by their value, zero to nine, read by getArabicNumber.
	 */
	static String huruf[] = { "٠", "١","٢","٣","٤","٥","٦","٧","٨","٩" };

	public void setAyatImage(NewAyat ayatImage) {
		this.ayatImage = ayatImage;
	}

	public NewAyat getAyatImage() {
		return ayatImage;
	}

	public AyahView(Context context) {
		super(context);
	}

	public AyahView(Context context, AttributeSet atts) {
		super(context, atts);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!isInEditMode()) {

			float scaling = QuranVariable.getInstance().arabicZoom;

			
			// Colouring is on for every surah when isInfaqVersion is set, otherwise only for
			// surahIndex up to 2.
			boolean showColor = false;
			if(QuranVariable.getInstance().isInfaqVersion){
				showColor = true;
			}else{
				if(ayatImage.surahIndex<=2)
					showColor = true;	
			}
			
			
			
			// x is the right edge of the next glyph and moves left as glyphs are drawn; y starts
			// at (130 - 76) * scaling / 2, so 27 at scaling 1; width is the running row width,
			// starting with a 20 px margin.
			float x = this.getWidth()- 20;
			float y = ((height - 76) * scaling) / 2;
			float width = 20;

			// the CHAPS_INA mushaf uses its own tajwid palette
			int color_NORMAL = TajwidType.COLOR_NORMAL;
			int color_MADD_246HARAKAH = QuranVariable.getInstance().mushafType == QuranVariable.CHAPS_INA ? TajwidType.COLOR_MADD_246HARAKAH_DEPAG: TajwidType.COLOR_MADD_246HARAKAH;
			int color_MADD_5HARAKAH = QuranVariable.getInstance().mushafType == QuranVariable.CHAPS_INA ? TajwidType.COLOR_MADD_5HARAKAH_DEPAG: TajwidType.COLOR_MADD_5HARAKAH;
			int color_MADD_6_HARKAH = QuranVariable.getInstance().mushafType == QuranVariable.CHAPS_INA ? TajwidType.COLOR_MADD_6_HARKAH_DEPAG: TajwidType.COLOR_MADD_6_HARKAH;
			int color_IDGHAM = QuranVariable.getInstance().mushafType == QuranVariable.CHAPS_INA ? TajwidType.COLOR_IDGHAM_DEPAG: TajwidType.COLOR_IDGHAM;
			int color_IDGHAM_BILAGUNAH = QuranVariable.getInstance().mushafType == QuranVariable.CHAPS_INA ? TajwidType.COLOR_IDGHAM_BILAGUNAH_DEPAG: TajwidType.COLOR_IDGHAM_BILAGUNAH;
			int color_IKHFA = QuranVariable.getInstance().mushafType == QuranVariable.CHAPS_INA ? TajwidType.COLOR_IKHFA_DEPAG: TajwidType.COLOR_IKHFA;
			int color_IQLAB = QuranVariable.getInstance().mushafType == QuranVariable.CHAPS_INA ? TajwidType.COLOR_IQLAB_DEPAG: TajwidType.COLOR_IQLAB;
			int color_QALQALAH = QuranVariable.getInstance().mushafType == QuranVariable.CHAPS_INA ? TajwidType.COLOR_QALQALAH_DEPAG: TajwidType.COLOR_QALQALAH;
			
			try {

				for (int i = 0; i < ayatImage.wordsVector.size(); i++) {
					float xintword = x;

					NewWords word = ayatImage.wordsVector.get(i);

					// A word plus a 20 * scaling gap is added before the test, so the word that
					// overflows starts the new row. For example, in a 400 px view the limit is
					// 360, and the row restarts with that word's width plus an unscaled 20.
					width += (ayatImage.wordsVector.get(i).getWidth() + (20 * scaling));

					if (width > this.getWidth() - 40) {
						y += height * scaling;
						x = this.getWidth() - 20;
						width = ayatImage.wordsVector.get(i).getWidth() + 20;
					}

					for (int j = 0; j < word.hurufVector.size(); j++) {
						int color = color_NORMAL;
						NewHuruf letter = word.hurufVector.get(j);
						
						if (showColor){
							switch (letter.color) {
							case TajwidType.MADD_246HARAKAH:
								color = TajwidType.SHOW_MADD_246HARAKAH?color_MADD_246HARAKAH:color_NORMAL;
								break;
							case TajwidType.MADD_5HARAKAH:
								color = TajwidType.SHOW_MADD_5HARAKAH?color_MADD_5HARAKAH:color_NORMAL;
								break;
							case TajwidType.MADD_6_HARKAH:
								color = TajwidType.SHOW_MADD_6HARAKAH?color_MADD_6_HARKAH:color_NORMAL;
								break;
							case TajwidType.IDGHAM:
								color = TajwidType.SHOW_IDGHAM?color_IDGHAM:color_NORMAL;
								break;
							case TajwidType.IDGHAM_BILAGUNAH:
								color = TajwidType.SHOW_IDGHAM_BILAGUNAH?color_IDGHAM_BILAGUNAH:color_NORMAL;
								break;
							case TajwidType.IKHFA:
								color = TajwidType.SHOW_IKHFA?color_IKHFA:color_NORMAL;
								break;
							case TajwidType.IQLAB:
								color = TajwidType.SHOW_IQLAB?color_IQLAB:color_NORMAL;
								break;
							case TajwidType.QALQALAH:
								color = TajwidType.SHOW_QALQALAH?color_QALQALAH:color_NORMAL;
								break;
							default:
								color = color_NORMAL;
								break;
							}	
						}
						
						
						Bitmap bitmap;
						// The cached full-size bitmap is used only when scaling is exactly 1; any
						// other zoom fetches a scaled copy.
						if (scaling != 1) {
							bitmap = QuranGenerator.getScaledBitmap(letter.huruf,scaling);
						} else {
							bitmap = QuranGenerator.arabicImageBig.get(letter.huruf);
						}
						
						// Recolouring makes a new bitmap and is skipped for normal-coloured
						// glyphs.
						if(color!=color_NORMAL)
							bitmap = QuranGenerator.changeColor(bitmap, color);
						
						// Letters are drawn with their right edge at x.
						canvas.drawBitmap(bitmap, x - bitmap.getWidth(), y, new Paint());

						xintword = xintword - (bitmap.getWidth() * scaling);

						if (letter.huruf == 175
								&& letter.tandaBacaVector
										.contains(244))
								xintword = xintword - (2 * scaling);
						
						// After the mark loop this holds the value from the last mark only, or the
						// letter width if the letter has no marks.
						float leftMost = bitmap.getWidth();
						
						for (int k = 0; k < letter.tandaBacaVector.size(); k++) {
							
							float f = xintword + ((bitmap.getWidth() * scaling) / 2);
							
							NewTandaBaca tandabaca = letter.tandaBacaVector.get(k);
							
							// Reset for each mark so the letter's colour does not carry over to
							// its marks.
							color = color_NORMAL;
							
							if(showColor)
								switch (tandabaca.color) {
								case TajwidType.MADD_246HARAKAH:
									color = TajwidType.SHOW_MADD_246HARAKAH?color_MADD_246HARAKAH:color_NORMAL;
									break;
								case TajwidType.MADD_5HARAKAH:
									color = TajwidType.SHOW_MADD_5HARAKAH?color_MADD_5HARAKAH:color_NORMAL;
									break;
								case TajwidType.MADD_6_HARKAH:
									color = TajwidType.SHOW_MADD_6HARAKAH?color_MADD_6_HARKAH:color_NORMAL;
									break;
								case TajwidType.IDGHAM:
									color = TajwidType.SHOW_IDGHAM?color_IDGHAM:color_NORMAL;
									break;
								case TajwidType.IDGHAM_BILAGUNAH:
									color = TajwidType.SHOW_IDGHAM_BILAGUNAH?color_IDGHAM_BILAGUNAH:color_NORMAL;
									break;
								case TajwidType.IKHFA:
									color = TajwidType.SHOW_IKHFA?color_IKHFA:color_NORMAL;
									break;
								case TajwidType.IQLAB:
									color = TajwidType.SHOW_IQLAB?color_IQLAB:color_NORMAL;
									break;
								case TajwidType.QALQALAH:
									color = TajwidType.SHOW_QALQALAH?color_QALQALAH:color_NORMAL;
									break;
								default:
									color = color_NORMAL;
									break;
								}	
							
							Bitmap bitmapTB;
							if (scaling != 1) {
								bitmapTB = QuranGenerator.getScaledBitmap(tandabaca.tandaBaca, scaling);
							} else {
								bitmapTB = QuranGenerator.arabicImageBig.get(tandabaca.tandaBaca);
							}
							
							if(color!=color_NORMAL)
								bitmapTB = QuranGenerator.changeColor(bitmapTB, color);
							
							// In the CHAPS_INA mushaf a mark's bottom sits at its offset; otherwise
							// the mark is centred on it.
							if (QuranVariable.getInstance().mushafType == QuranVariable.CHAPS_INA) {
								// Horizontally the mark is centred on x plus posX times scaling.
								canvas.drawBitmap(bitmapTB, -(bitmapTB.getWidth() / 2)
										+ (tandabaca.posX * scaling) + x, -(bitmapTB.getHeight())
										- (tandabaca.posY * scaling) + y, new Paint());
							}else{
								canvas.drawBitmap(bitmapTB, -(bitmapTB.getWidth() / 2)
										+ (tandabaca.posX * scaling) + x, -(bitmapTB.getHeight()/2)
										- (tandabaca.posY * scaling) + y, new Paint());
							}
							
							// Gives how far the last mark reaches left of x: -posX * scaling plus
							// half the mark's width.
							leftMost = (-tandabaca.posX*scaling) + (bitmapTB.getWidth()/2);
						}

						
						
						// After a word's last letter, x moves left by the larger of that reach and
						// the letter width, so a wide final mark pushes the next word further
						// left. Inner letters advance by their bitmap width only.
						if (j == word.hurufVector.size() - 1) {
							if(leftMost>bitmap.getWidth())
								x = x - leftMost;
							else
								x = x - bitmap.getWidth();
						} else {
							x = x - bitmap.getWidth();
						}
						
						// extra gap after these letters unless the next one is 0xa4
						if (letter.containsTandaBaca(251)
								&& (letter.huruf == 0xb0 || letter.huruf == 0x3e)) {
							if ((j + 1) < word.hurufVector.size()
									&& word.hurufVector.get(j + 1).huruf == 0xa4)
								;
							else
								x = x - 10 * scaling;
						}
					}
					// Gap of 20 * scaling between words.
					x = x - 20 * scaling;
				}

			} catch (NullPointerException e) {
				// A null met anywhere in the word loop stops glyph drawing early; the ornament and
				// number below are still placed from the x and y reached so far.
				e.printStackTrace();
			}

			// A new ornament copy is made on every draw, sized to scaling times 1.1.
			Bitmap ayat = QuranGenerator.ayat;
			ayat = Bitmap.createScaledBitmap(ayat,(int) ((ayat.getWidth() * scaling) * 1.1), (int) ((ayat.getHeight() * scaling) * 1.1), true);
			Paint paint = new Paint();
			paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
			paint.setAntiAlias(true);
			
			
			// Takes back 10 * scaling of the last word's 20 * scaling gap, so the ornament sits
			// closer to the text.
			x = x + (10 * scaling);
			
			// If the ornament would cross the left edge it goes to a new row, right-aligned 20 *
			// scaling from the right edge; otherwise it ends at x.
			if((x-(ayat.getWidth()))<0){
				y += height * scaling;
				x = (this.getWidth() - (20 * scaling))-ayat.getWidth();
			}else
				x = x - ayat.getWidth();

			// The sajdah ornament is drawn first at x, then x moves left by its width so the
			// number ornament sits to its left.
			if (QuranVariable.getInstance().isAyatSajdah(ayatImage.surahIndex,ayatImage.ayyahNumber)) {
				Bitmap sajdah = QuranGenerator.sajdah;
				sajdah = Bitmap.createScaledBitmap(sajdah,(int) ((sajdah.getWidth() * scaling) * 1.1), (int) ((sajdah.getHeight() * scaling) * 1.1), true);
				canvas.drawBitmap(sajdah, x, y, new Paint());
				x = x - sajdah.getWidth();
			}
			
			if(ayatImage.ayyahNumber==13){
				Log.w("TANDA NOMER AYAT", " WIDTH / X = " + x);
			}
			
			canvas.drawBitmap(ayat, x, y, new Paint());

			paint.setTextAlign(Paint.Align.CENTER);
			// Text size is 18 * scaling * 1.2, so 21.6 at zoom 1. The baseline is the ornament
			// centre plus half that size, which roughly centres the digits vertically.
			paint.setTextSize((float) ((18 * scaling) * 1.2));
			int fontHeight = (int)paint.getTextSize();
			String arabicNumber =  getArabicNumber(ayatImage.ayyahNumber);
			canvas.drawText(arabicNumber, (ayat.getWidth() / 2) + x, (ayat.getHeight() / 2) + y + (fontHeight/2), paint);
			
			// The last row's y plus 103 zoomed units; onMeasure uses this once it exceeds 27.
			correctHeight = (int) (y+(103*QuranVariable.getInstance().arabicZoom));
			
			
			
			// Triggers a second measure pass now that correctHeight reflects the drawn layout.
			if(isFirstSet){
				requestLayout();
				isFirstSet = false;
			}
		}
	}
	
	/**
	 * Width comes from the parent's spec. Height is correctHeight once a draw has produced more
	 * than 27, otherwise the getHeightRow estimate.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    int width = View.MeasureSpec.getSize(widthMeasureSpec);
	    int parrHeight = getHeightRow(width); 

	    if(correctHeight >27)
	    	setMeasuredDimension(width, correctHeight);
	    else
	    	setMeasuredDimension(width, parrHeight);
	    
	  }
	
	/**
	 * Estimates height by replaying the word wrap without drawing, starting from one row, and with
	 * its own margins (start 20, limit widthView - 30). For example, at zoom 1 and width 400,
	 * words of 150 give x = 190, then 360, then 530 > 370: a wrap to y = 260 and x = 190. Trailing
	 * space for the ornament may add one more row. With a null ayatImage the result is one row.
	 */
	public int getHeightRow(int widthView){
		float y = height*QuranVariable.getInstance().arabicZoom;

		if(ayatImage!=null){
			float x = 20;

			for (int i = 0; i < ayatImage.wordsVector.size(); i++) {
				x += (ayatImage.wordsVector.get(i).getWidth()+(QuranVariable.getInstance().arabicZoom*20));
				if(x > (widthView- 30)){
					y += height*QuranVariable.getInstance().arabicZoom;
					x = ayatImage.wordsVector.get(i).getWidth()+ 20 + (QuranVariable.getInstance().arabicZoom*20);
				}
			}

			x +=  (QuranVariable.getInstance().arabicZoom*20);
			x += (QuranGenerator.ayat.getWidth()*QuranVariable.getInstance().arabicZoom)*1.1;

			if(x > (widthView- 30)){
				y += height*QuranVariable.getInstance().arabicZoom;
			}
		}

		return (int) y;
	}

	/**
	 * Picks the same height as onMeasure but uses the view's current width, sets it directly and
	 * then schedules a redraw.
	 */
	public void measure(){
		int parrHeight = getHeightRow(this.getWidth()); 

		if(correctHeight >27)
	    	setMeasuredDimension(this.getWidth(), correctHeight);
	    else
	    	setMeasuredDimension(this.getWidth(), parrHeight);
		invalidate();
	}

	@Override
	protected int getSuggestedMinimumHeight() {

		// The minimum height is the wrap estimate at the current width.
		return getHeightRow(this.getWidth());
	}

	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		measure();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	/**
	 * Turns a number from 0 to 999 into Arabic-Indic digits. A zero is kept in the tens place
	 * after a hundreds digit: 105 becomes hundreds 1, then n = 5, then a forced zero, then 5. 13
	 * gives two digits, 1 and 3.
	 */
	protected String getArabicNumber(int n) {
		String txt="";
		boolean isHundred = false;
		if (n > 99) {
			txt = txt + huruf[n / 100];
			n = n % 100;
			isHundred = true;
		}
		if (n > 9) {
			txt = txt + huruf[n / 10];
			n = n % 10;
		} else if (isHundred)
			txt = txt +huruf[0];

		txt = txt + huruf[n];

		return txt;
	}

}
