/*
 * Temporary: stand-ins for PlayStreamEPGActivity and MovieInfoActivity, whose own files are still out of
 * the build (issues 6 and 9), so that the browse screen's click listeners compile. Delete this file when
 * those files come in.
 */
package com.synolix.mbpro;

import android.app.Activity;

class PlayStreamEPGActivity extends Activity {
}

class MovieInfoActivity extends Activity {
}
