package com.synolix.mbpro;

import android.app.Activity;

public class SeriesActivity extends Activity {
}
