package com.synolix.mbpro;

import android.view.View;

/**
 * Retries the stream in slot p3 while the retry budget allows it.
 */
class MultiScreenIjkRetryP3ClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;
    MultiScreenIjkRetryP3ClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A maxScreens of 0 means no limit; otherwise the limit is activeCount <
        // maxScreens.
        if (activity.maxScreens == 0 || activity.activeCount < activity.maxScreens) {
            // The tag tells the retry task which slot to restart.
            activity.selectedPanel = "p3";
            activity.progressView.setVisibility(View.VISIBLE);
            activity.startRetry();
            activity.new RetryTask().execute();
        } else {
            activity.showMaxRetryDialog();
        }
    }
}
