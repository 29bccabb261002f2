/*
 * Opens UsersHistoryActivity from the categories screen when clicked.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

class CategoriesHistoryClickListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesHistoryClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UsersHistoryActivity.class);
        // With CLEAR_TOP, an existing UsersHistoryActivity in the task is brought forward and the
        // activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
