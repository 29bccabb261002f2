package com.synolix.mbpro.speedtest;

import android.app.Activity;

public class SpeedTestActivity extends Activity {
}
