package com.synolix.mbpro;

import android.app.Activity;

public class ChannelListActivity extends Activity {
}
