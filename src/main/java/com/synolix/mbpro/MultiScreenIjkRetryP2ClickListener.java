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
        // A maxRetries of 0 means unlimited retries. Otherwise retries stop once retryCount
        // reaches maxRetries.
        if (activity.maxRetries == 0 || activity.retryCount < activity.maxRetries) {
            // The tag tells the retry task which slot to restart.
            activity.retryTag = "p2";
            activity.progressView.setVisibility(View.VISIBLE);
            activity.startRetry();
            activity.new RetryTask().execute();
        } else {
            activity.showMaxRetryDialog();
        }
    }
}
