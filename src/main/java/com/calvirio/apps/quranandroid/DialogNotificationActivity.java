/*
 * Shows a two-button dialog, opened from the download notification: the yes button sets the shared
 * downloadCancelled flag on the QuranVariable singleton, which DownloadService checks before each
 * ayah, and then closes, while the cancel button only closes.
 */
package com.calvirio.apps.quranandroid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calvirio.apps.quran2.R;
import com.calvirio.apps.quranandroid2.entity.QuranVariable;

public class DialogNotificationActivity extends Activity implements View.OnClickListener {

Button yes;
Button cancel;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.dialog_activity);
	this.yes=(Button)findViewById(R.id.buttonYes);
	this.yes.setOnClickListener(this);
	this.cancel=(Button)findViewById(R.id.buttonCancel);
	this.cancel.setOnClickListener(this);
	
}

@Override
public void onClick(View v) {
	if(v.equals(this.yes)){
		QuranVariable.getInstance().downloadCancelled=true;
		finish();
	}else if(v.equals(this.cancel)){
		finish();
	}
	
}
}
