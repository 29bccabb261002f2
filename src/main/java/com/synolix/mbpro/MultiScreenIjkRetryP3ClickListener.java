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
        // A maxRetries of 0 means unlimited retries; otherwise the limit is retryCount <
        // maxRetries.
        if (activity.maxRetries == 0 || activity.retryCount < activity.maxRetries) {
            // The tag tells the retry task which slot to restart.
            activity.retryTag = "p3";
            activity.progressView.setVisibility(View.VISIBLE);
            activity.startRetry();
            activity.new RetryTask().execute();
        } else {
            activity.showMaxRetryDialog();
        }
    }
}
