/*
 * Click handler that dismisses the AlertDialog it was constructed with, so a button inside a
 * parental-control dialog closes that dialog.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class ParentalDialogDismissListener implements View.OnClickListener {
	
	final ParentalControlActivity activity;
	final AlertDialog dialog;
	
	ParentalDialogDismissListener(ParentalControlActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog    = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
