package com.synolix.mbpro;

import android.content.SharedPreferences;
import android.view.View;

import com.synolix.mbpro.util.Config;

class SettingsResizeWidthListener implements View.OnClickListener {
    final SettingsMenuActivity activity;

    SettingsResizeWidthListener(SettingsMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mode 4 pairs with "RESIZE_MODE_FIXED_WIDTH". There is no dialog to dismiss here.
        Config.resizeMode = 4;
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("video_resize", "RESIZE_MODE_FIXED_WIDTH");
        editor.apply();
        editor.commit();
        activity.showMessageDialog(activity.context.getString(R.string.xc_video_size_mode_width));
    }
}
