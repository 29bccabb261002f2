package com.synolix.mbpro;

import android.app.Activity;

public class LogViewActivity extends Activity {
}
