package com.synolix.mbpro.epg;

import android.app.Activity;

public class EPGActivity extends Activity {
}
