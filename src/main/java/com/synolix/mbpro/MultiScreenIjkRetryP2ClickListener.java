package com.synolix.mbpro;

import android.view.View;

/**
 * Retries the stream in slot p2 while the retry budget allows it.
 */
class MultiScreenIjkRetryP2ClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;
    MultiScreenIjkRetryP2ClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A maxScreens of 0 means no limit. Otherwise the picker opens only while activeCount
        // is below maxScreens.
        if (activity.maxScreens == 0 || activity.activeCount < activity.maxScreens) {
            // The tag tells the retry task which slot to restart.
            activity.selectedPanel = "p2";
            activity.progressView.setVisibility(View.VISIBLE);
            activity.startRetry();
            activity.new RetryTask().execute();
        } else {
            activity.showMaxRetryDialog();
        }
    }
}
