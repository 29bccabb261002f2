package com.synolix.mbpro;

import android.app.Activity;

public class CatchupActivity extends Activity {
}
