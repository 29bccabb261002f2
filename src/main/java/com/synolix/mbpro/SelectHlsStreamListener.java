/*
 * Dialog button handler that saves "m3u8" as the streamFormat preference, closes the choice
 * dialog, confirms HLS in a message dialog and relabels the settings row.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

class SelectHlsStreamListener implements View.OnClickListener {
	
	final SettingsMenuActivity activity;
	final AlertDialog dialog;
	final TextView label;
	
	SelectHlsStreamListener(SettingsMenuActivity activity, AlertDialog dialog, TextView label){
		this.activity    = activity;
		this.dialog      = dialog;
		this.label       = label;
	}

	@Override
	public void onClick(View v) {
		// The preference is written before the dialog closes, so anything that reads streamFormat
		// afterwards sees HLS.
		SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.putString("streamFormat", "m3u8");
        editor.apply();
        editor.commit();
        dialog.dismiss();
    	activity.showMessageDialog(activity.context.getString(R.string.xc_default_stream_type_hls));
    	// The label is the TextView handed in by the settings screen, so it updates in place
    	// without reloading the screen.
    	label.setText(activity.context.getString(R.string.xc_selected_hls));
	}

}
