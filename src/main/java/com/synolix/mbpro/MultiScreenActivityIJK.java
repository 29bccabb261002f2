package com.synolix.mbpro;

import android.app.Activity;

public class MultiScreenActivityIJK extends Activity {
}
