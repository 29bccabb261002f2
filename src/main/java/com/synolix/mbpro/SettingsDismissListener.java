/*
 * Click handler that dismisses the AlertDialog it was constructed with, so a settings dialog
 * button closes its own dialog.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class SettingsDismissListener implements View.OnClickListener {
	
	final SettingsMenuActivity activity;
	final AlertDialog dialog;
	
	SettingsDismissListener(SettingsMenuActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog    = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
