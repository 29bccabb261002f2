package com.synolix.mbpro;

import android.app.Activity;

public class MultiScreenActivityEXO extends Activity {
}
