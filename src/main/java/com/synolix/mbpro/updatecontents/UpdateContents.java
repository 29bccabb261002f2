package com.synolix.mbpro.updatecontents;

import android.app.Activity;

public class UpdateContents extends Activity {
}
