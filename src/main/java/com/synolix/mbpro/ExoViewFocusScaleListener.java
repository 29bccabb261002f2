/*
 * Gives scaledView a size-based focus highlight: it grows to 85 × scale when its view gains focus
 * and shrinks back to 65 × scale when focus leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class ExoViewFocusScaleListener implements View.OnFocusChangeListener {
	
	final MultiScreenActivityEXO activity;
	
	ExoViewFocusScaleListener(MultiScreenActivityEXO activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
        	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.scaledView.getLayoutParams();
        	// With scale 3, the focused size is 255 by 255 and the unfocused size is 195 by 195.
        	// The cast requires scaledView to sit in a LinearLayout.
        	params.height = 85 * activity.scale;
   	        params.width = 85 * activity.scale;
   	        activity.scaledView.setLayoutParams(params);
        } else {
        	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.scaledView.getLayoutParams();
    		params.height = 65 * activity.scale;
    	    params.width = 65 * activity.scale;
    	    activity.scaledView.setLayoutParams(params);
        }
   }

}
