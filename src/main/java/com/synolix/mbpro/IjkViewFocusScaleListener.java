/*
 * Gives firstView a size-based focus highlight: it grows to 85 × scale when its view gains focus
 * and shrinks back to 65 × scale when focus leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class IjkViewFocusScaleListener implements View.OnFocusChangeListener {
	
	final MultiScreenActivityIJK activity;
	
	IjkViewFocusScaleListener(MultiScreenActivityIJK activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
        	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.firstView.getLayoutParams();
    		// With scale 2, the focused size is 170 by 170 and the unfocused size is 130 by 130.
    		// The cast requires firstView to sit in a LinearLayout.
    		params.height = 85 * activity.scale;
    	    params.width = 85 * activity.scale;
    	    activity.firstView.setLayoutParams(params);
        } else {
        	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.firstView.getLayoutParams();
    		params.height = 65 * activity.scale;
    	    params.width = 65 * activity.scale;
    	    activity.firstView.setLayoutParams(params);
        }
   }

}
