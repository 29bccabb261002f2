/*
 * When its view gains focus, passes focus on to secondFocus and shows secondView while hiding the
 * other three views, so only one panel is visible. Losing focus changes nothing.
 */
package com.synolix.mbpro;

import android.view.View;

class ExoSecondScreenFocusListener implements View.OnFocusChangeListener {
	
	final MultiScreenActivityEXO activity;
	
	ExoSecondScreenFocusListener(MultiScreenActivityEXO activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
           this.activity.secondFocus.requestFocus();
           this.activity.firstView.setVisibility(View.GONE);
           this.activity.secondView.setVisibility(View.VISIBLE);
           this.activity.thirdView.setVisibility(View.GONE);
           this.activity.fourthView.setVisibility(View.GONE);
        }
   }

}
