package com.synolix.mbpro.epg;

import android.app.Activity;

public class EPGActivityXMLTV extends Activity {
}
