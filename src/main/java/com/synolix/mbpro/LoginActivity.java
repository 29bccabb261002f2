package com.synolix.mbpro;

import android.app.Activity;

public class LoginActivity extends Activity {
}
