package com.synolix.mbpro;

import android.app.Activity;

public class CatchupPlayerActivity extends Activity {
}
