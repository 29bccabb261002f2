package com.synolix.mbpro;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.synolix.mbpro.util.Config;

/**
 * OK of the parental PIN dialog of a locked category in ChannelListActivity: the parental password
 * closes the dialog and starts the category's load; an empty or wrong one only marks the field.
 */
class CategoryPasswordListener implements View.OnClickListener {
    final EditText editText;
    final AlertDialog dialog;
    final ChannelListActivity.LoadStreamsTask task;

    CategoryPasswordListener(EditText editText, AlertDialog dialog, ChannelListActivity.LoadStreamsTask task) {
        this.editText = editText;
        this.dialog = dialog;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.setError(v.getContext().getString(R.string.xc_password_empty));
        } else if (!editText.getText().toString().equals(Config.parentalPassword)) {
            editText.setError(v.getContext().getString(R.string.xc_password_incorrect));
        } else {
            dialog.dismiss();
            task.execute();
        }
    }
}
