package com.synolix.mbpro;

import android.app.Activity;

public class ParentalControlActivity extends Activity {
}
