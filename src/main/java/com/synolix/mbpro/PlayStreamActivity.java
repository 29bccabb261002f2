package com.synolix.mbpro;

import android.app.Activity;

public class PlayStreamActivity extends Activity {
}
