/*
 * When its view gains focus, passes focus on to firstFocus and shows firstView while hiding the
 * other three views, so only one panel is visible. Losing focus changes nothing.
 */
package com.synolix.mbpro;

import android.view.View;

class ExoFirstScreenFocusListener implements View.OnFocusChangeListener {
	
	final MultiScreenActivityEXO activity;
	
	ExoFirstScreenFocusListener(MultiScreenActivityEXO activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
           this.activity.firstFocus.requestFocus();
           this.activity.firstView.setVisibility(View.VISIBLE);
           this.activity.secondView.setVisibility(View.GONE);
           this.activity.thirdView.setVisibility(View.GONE);
           this.activity.fourthView.setVisibility(View.GONE);
           
        }
   }

}
