package com.synolix.mbpro;

import android.app.Activity;

public class RadioPlayerActivity extends Activity {
}
