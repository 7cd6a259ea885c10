/*
 * Builds and refills list row views for one NewAyat each, reading display settings, fonts and juz
 * and sajdah lookups from the QuranVariable singleton. A row whose ayah number or surah index is
 * zero is drawn as a surah header with the bismillah and the surah name image. Any other row shows
 * the ayah image, an optional translation and transliteration, and marker icons. Both builders
 * store the ayah as the view tag. addZero is a separate helper for fixed-width zero padding.
 */
package com.calvirio.apps.quranandroid2.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.entity.NewAyat;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;
import com.calvirio.apps.quranandroid2.widget.AyahView;
import com.calvirio.apps.quranandroid2.widget.JuzzView;

public class Factory
{
		
		/**
		 * Inflates a new row on every call with no parent. Unlike setAyatTranslationView, it does
		 * not touch layout_audioAyat or add a sajdah icon.
		 */
		@SuppressWarnings("deprecation")
		public static View createAyatTranslationView(Activity act, LayoutInflater lo, NewAyat ayat){
			View result =null;
				result = lo.inflate(R.layout.ayatdantranslate, null);
			
			// Either zero makes this a header row, so a row with surah index 0 is a header even
			// when its ayah number is nonzero.
			if ((ayat.ayyahNumber == 0)||(ayat.surahIndex == 0))
			{			
				// surah header: show bismillah and surah name instead of an ayah
				result.findViewById(R.id.layout_closeAyat).setVisibility(View.GONE);
				result.findViewById(R.id.ayatMenu).setVisibility(View.GONE);
				result.findViewById(R.id.linearLayout1).setVisibility(View.GONE);
				result.findViewById(R.id.Bismillah).setVisibility(View.VISIBLE);
				// Surahs 1 and 9 get no bismillah image. A freshly inflated view needs no VISIBLE
				// branch because it starts from the layout default.
				if ((ayat.surahIndex == 1)||(ayat.surahIndex == 9))
					result.findViewById(R.id.bismillahImage).setVisibility(View.GONE);
				ImageView surahName =(ImageView) result.findViewById(R.id.surahName);
				// surahNameList is indexed from zero, so surah 2 uses element 1; surah index 0 has
				// no name.
				if (ayat.surahIndex > 0)
					surahName.setImageBitmap(QuranGenerator.surahNameList.get(ayat.surahIndex-1));
			}
			else
			{
				result.findViewById(R.id.Bismillah).setVisibility(View.GONE);
				result.findViewById(R.id.ayatMenu).setVisibility(View.GONE);
				result.findViewById(R.id.linearLayout1).setVisibility(View.VISIBLE);
				result.findViewById(R.id.layout_closeAyat).setVisibility(View.VISIBLE);
				
				// The italic face is shared by translation and latin, but latin replaces it with
				// an arial face whenever it is shown.
				Typeface tf = Typeface.create(QuranVariable.getInstance().FONT_TYPE,Typeface.ITALIC);
				TextView translation = (TextView) result.findViewById(R.id.translation);
				translation.setTypeface(tf);
				translation.setTextSize(QuranVariable.getInstance().latinZoom);
				// Text shorter than 2 characters, or showTranslasi being off, hides the view. A
				// null translation skips the length test, so it is still shown when the setting is
				// on.
				if((ayat.translation != null && ayat.translation.length()<2) || !QuranVariable.getInstance().showTranslasi)
					translation.setVisibility(View.GONE);
				else
				{
					translation.setText(ayat.translation);
					translation.setVisibility(View.VISIBLE);
				}
					
				TextView latin = (TextView) result.findViewById(R.id.latin);	
				latin.setTypeface(tf);
				latin.setTextSize(QuranVariable.getInstance().latinZoom);
				if( (ayat.transliteration != null && ayat.transliteration.length()<2 )|| !QuranVariable.getInstance().showLatin )
					latin.setVisibility(View.GONE);
				else
				{
					// The transliteration is parsed as HTML, so markup in it renders as styling.
					latin.setText(Html.fromHtml(ayat.transliteration));
					latin.setVisibility(View.VISIBLE);
					if (QuranVariable.getInstance().isInaTranslasi)
						latin.setTypeface(QuranVariable.getInstance().arialTrans);
					else 
						latin.setTypeface(QuranVariable.getInstance().arial);
				}
				
				LinearLayout ll = (LinearLayout) result.findViewById(R.id.LinearLayout02);
				ll.removeAllViews();
				
				int juzzNum = QuranVariable.getInstance().getJuzzNumber(ayat.surahIndex,ayat.ayyahNumber);
				// A result of -1 from getJuzzNumber adds no marker; any other value is drawn by a
				// JuzzView.
				if (juzzNum!=-1)
				{
					JuzzView juzzimageview = new JuzzView(lo.getContext());
					juzzimageview.number = juzzNum;
					ll.addView(juzzimageview);
				}
			}
			// This also runs for header rows, so header rows get an ayah image too; the two flags
			// are reset after measure here.
			AyahView ayahView = (AyahView) result.findViewById(R.id.ayat);
			ayahView.setAyatImage(ayat);
			ayahView.measure();
			ayahView.isFirstSet = true;
			ayahView.correctHeight =0;
			// Callers can read the ayah back from the row through its tag.
			result.setTag(ayat);
			return result;
		}
		
		
		/**
		 * Refills a recycled row, so each branch sets visibility both ways; any state left from
		 * the row's previous ayah would otherwise remain. The translation typeface is not set here
		 * and stays whatever the view already had.
		 */
		@SuppressWarnings("deprecation")
		public static View setAyatTranslationView(View mView, NewAyat ayat, LayoutInflater lo){
			View result = mView;
			if ((ayat.ayyahNumber == 0)||(ayat.surahIndex == 0))
			{
				result.findViewById(R.id.linearLayout1).setVisibility(View.GONE);
				result.findViewById(R.id.layout_closeAyat).setVisibility(View.GONE);
				result.findViewById(R.id.layout_audioAyat).setVisibility(View.GONE);
				result.findViewById(R.id.Bismillah).setVisibility(View.VISIBLE);
					
				// The VISIBLE branch is needed because the recycled row may have hidden the image
				// for surah 1 or 9.
				if ((ayat.surahIndex == 1)||(ayat.surahIndex == 9))
					result.findViewById(R.id.bismillahImage).setVisibility(View.GONE);
				else
					result.findViewById(R.id.bismillahImage).setVisibility(View.VISIBLE);
				
				ImageView surahName =(ImageView) result.findViewById(R.id.surahName);
				if (ayat.surahIndex > 0)
					surahName.setImageBitmap(QuranGenerator.surahNameList.get(ayat.surahIndex-1));
				// Only header rows clear their background; ayah rows keep whatever background they
				// had.
				result.setBackgroundResource(0);
			}
			else
			{
				result.findViewById(R.id.linearLayout1).setVisibility(View.VISIBLE);
				result.findViewById(R.id.layout_closeAyat).setVisibility(View.VISIBLE);
				result.findViewById(R.id.layout_audioAyat).setVisibility(View.VISIBLE);
				result.findViewById(R.id.Bismillah).setVisibility(View.GONE);
				// The ayah image is refreshed only for ayah rows, and the flags are reset before
				// measure, the reverse of createAyatTranslationView.
				AyahView ayahView = (AyahView) result.findViewById(R.id.ayat);
				ayahView.setAyatImage(ayat);
				ayahView.isFirstSet = true;
				ayahView.correctHeight =0;
				ayahView.measure();
				
				TextView translation = (TextView) result.findViewById(R.id.translation);
				translation.setTextSize(QuranVariable.getInstance().latinZoom);
				if( (ayat.translation !=null && ayat.translation.length()<2) || !QuranVariable.getInstance().showTranslasi )
					translation.setVisibility(View.GONE);
				else
				{
					translation.setText(ayat.translation);
					translation.setVisibility(View.VISIBLE);
				}
					
				
				TextView latin = (TextView) result.findViewById(R.id.latin);
				latin.setTextSize(QuranVariable.getInstance().latinZoom);
				if( (ayat.transliteration !=null && ayat.transliteration.length()<2 )|| !QuranVariable.getInstance().showLatin)
					latin.setVisibility(View.GONE);
				else
				{
					latin.setText(Html.fromHtml(ayat.transliteration));
					latin.setVisibility(View.VISIBLE);
					if (QuranVariable.getInstance().isInaTranslasi)
						latin.setTypeface(QuranVariable.getInstance().arialTrans);
					else 
						latin.setTypeface(QuranVariable.getInstance().arial);
				}
				
				LinearLayout ll = (LinearLayout) result.findViewById(R.id.LinearLayout02);
				// Clearing the container is what stops juz and sajdah icons from piling up each
				// time the row is reused.
				ll.removeAllViews();
				
				
				int juzNum = QuranVariable.getInstance().getJuzzNumber(ayat.surahIndex, ayat.ayyahNumber);
				if (juzNum !=-1)
				{
					JuzzView juzzimageview = new JuzzView(lo.getContext());
					juzzimageview.number = juzNum;
					ll.addView(juzzimageview);
				}
				
				// The sajdah icon goes after the juz marker, so an ayah with both shows them in
				// that order.
				if (QuranVariable.getInstance().isAyatSajdah(ayat.surahIndex, ayat.ayyahNumber))
				{
					ImageView sujud = new ImageView(lo.getContext());
					sujud.setImageResource(R.drawable.sajdah);
					ll.addView(sujud);
				}
				
			}
			result.setTag(ayat);
			// Marking the row for a new layout makes it remeasure for the changed text and
			// visibility instead of keeping its old size.
			result.forceLayout();
			result.requestLayout();
			return result;
		}
		
		/**
		 * Prepends digit zeros and keeps the last digit characters. For example, "7" with 3
		 * becomes "0007" and then "007", while "12345" with 3 is cut to "345". A digit of 0
		 * returns an empty string, and a negative digit throws StringIndexOutOfBoundsException.
		 */
		public static String addZero(String input , int digit)
		{
			for (int i=0; i<digit ;i++)
			{
				input = "0"+input;
			}
		    return input.substring(input.length()-digit);
		}
}
