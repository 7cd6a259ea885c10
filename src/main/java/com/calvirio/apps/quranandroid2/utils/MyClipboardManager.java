package com.calvirio.apps.quranandroid2.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;

import com.calvirio.apps.quran2.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class MyClipboardManager {
	/**
	 * Returns true only if no exception was thrown. API below 11 uses the old text-only clipboard;
	 * newer versions store plain-text ClipData labelled with shared_via_myquran.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public static boolean copyToClipboard(Context context,String text)
	{
		boolean result = false;
		try{
		
			if ( Build.VERSION.SDK_INT<11 ){
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager)  context.getSystemService(Context.CLIPBOARD_SERVICE); 
				clipboard.setText(text);
			}
			else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager)  context.getSystemService(Context.CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData.newPlainText(context.getResources().getString(R.string.shared_via_myquran), text);
				clipboard.setPrimaryClip(clip);
			}
			result = true;
		}
		catch(Exception e)
		{}
		return result;
	}
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public String readFromClipboard(Context context) {    
		String result = "";
	    if (Build.VERSION.SDK_INT < 11) { 
	        android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	        if (cm.getText() != null)
	            result = cm.getText().toString();
	    }
	    else {
	    	android.content.ClipboardManager cm =(android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	        
	        ClipData cd = cm.getPrimaryClip(); 
	        if( cd!=null){
	            String pasteData = null;
	            ClipData.Item item = cd.getItemAt(0);

	            if (pasteData == null) {
	                pasteData = coerceToText(context, item).toString();
	            }
	            result = pasteData;
	        }
	        else
	        {
	        	result = "";
	        }      
	    }
	    return result;
	}
	
	@SuppressLint("NewApi")
	public CharSequence coerceToText(Context context, ClipData.Item item) {
	    // If this Item has an explicit textual value, simply return that.
	    CharSequence text = item.getText();
	    if (text != null) {
	        return text;
	    }

	    // If this Item has a URI value, try using that.
	    Uri uri = item.getUri();
	    if (uri != null) {

	        // First see if the URI can be opened as a plain text stream
	        // (of any sub-type).  If so, this is the best textual
	        // representation for it.
	        FileInputStream stream = null;
	        try {
	            // Ask for a stream of the desired type.
	            AssetFileDescriptor descr = context.getContentResolver()
	                    .openTypedAssetFileDescriptor(uri, "text/*", null);
	            stream = descr.createInputStream();
	            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");

	            // Got it...  copy the stream into a local string and return it.
	            StringBuilder builder = new StringBuilder(128);
	            char[] buffer = new char[8192];
	            int len;
	            // Stops at end of stream, when read returns -1.
	            while ((len=reader.read(buffer)) > 0) {
	                builder.append(buffer, 0, len);
	            }
	            return builder.toString();

	        } catch (FileNotFoundException e) {
	            // Unable to open content URI as text...  not really an
	            // error, just something to ignore.

	        } catch (IOException e) {
	            // Something bad has happened.
	            android.util.Log.w("ClippedData", "Failure loading text", e);
	            // On a read failure, the exception's string is returned as the clip text.
	            return e.toString();

	        } finally {
	            // The stream is closed on every path; errors while closing are ignored.
	            if (stream != null) {
	                try {
	                    stream.close();
	                } catch (IOException e) {
	                }
	            }
	        }

	        // If we couldn't open the URI as a stream, then the URI itself
	        // probably serves fairly well as a textual representation.
	        return uri.toString();
	    }

	    // Finally, if all we have is an Intent, then we can just turn that
	    // into text.  Not the most user-friendly thing, but it's something.
	    Intent intent = item.getIntent();
	    if (intent != null) {
	        return intent.toUri(Intent.URI_INTENT_SCHEME);
	    }

	    // Shouldn't get here, but just in case...
	    return "";
	}
}
