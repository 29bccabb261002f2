/*
 * Shows the app log that ErrorLogger keeps, oldest line first.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.synolix.mbpro.util.ErrorLogger;

/**
 * The log is read once, when the screen is created.
 */
public class LogViewActivity extends Activity {

    TextView logText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_view);
        logText = (TextView) findViewById(R.id.txt_log);
        // ErrorLogger.read() fills the text here only, so lines logged while the screen stays open
        // appear only after it is created again.
        logText.setText(ErrorLogger.read());
    }
}
