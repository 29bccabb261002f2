/*
 * Dialog button handler that saves "ts" as the streamFormat preference, closes the choice dialog,
 * confirms the choice in a message dialog and relabels the settings row as MPEG-TS.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

class SelectTsStreamListener implements View.OnClickListener {
	
	final SettingsMenuActivity activity;
	final AlertDialog dialog;
	final TextView label;
	
	SelectTsStreamListener(SettingsMenuActivity activity, AlertDialog dialog, TextView label){
		this.activity    = activity;
		this.dialog      = dialog;
		this.label       = label;
	}

	@Override
	public void onClick(View v) {
		// The preference is written before the dialog closes, so anything that reads streamFormat
		// afterwards sees the new value.
		SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.putString("streamFormat", "ts");
        editor.apply();
        editor.commit();
        dialog.dismiss();
    	activity.showMessageDialog(activity.context.getString(R.string.xc_default_stream_type_ts));
    	// The label is the TextView handed in by the settings screen, so the row shows the new
    	// choice without a reload.
    	label.setText(activity.context.getString(R.string.xc_selected_mpegts));
	}

}
