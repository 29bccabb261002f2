/*
 * Gives secondView a size-based focus highlight: it grows to 85 × scale when its view gains focus
 * and shrinks back to 65 × scale when focus is lost.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class IjkSecondViewFocusScaleListener implements View.OnFocusChangeListener {
	
	final MultiScreenActivityIJK activity;
	
	IjkSecondViewFocusScaleListener(MultiScreenActivityIJK activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
        	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.secondView.getLayoutParams();
    		// With scale 2, the sizes are 170 by 170 when focused and 130 by 130 otherwise. The
    		// cast needs secondView to sit in a LinearLayout.
    		params.height = 85 * activity.scale;
    	    params.width = 85 * activity.scale;
    	    activity.secondView.setLayoutParams(params);
        } else {
        	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.secondView.getLayoutParams();
    		params.height = 65 * activity.scale;
    	    params.width = 65 * activity.scale;
    	    activity.secondView.setLayoutParams(params);
        }
   }

}
