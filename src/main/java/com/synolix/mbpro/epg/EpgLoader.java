package com.synolix.mbpro.epg;

import android.util.Xml;

import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the downloaded XMLTV guide (epg.xml in the app's data folder) into programmes whose start
 * and end are "yyyy-MM-dd HH:mm:ss" in local time.
 */
public class EpgLoader {

    /** One XMLTV programme; channelId is its channel attribute (a channel's epg_channel_id). */
    public static class Programme {
        public String channelId = "";
        public String start = "";
        public String end = "";
        public String title = "";
        public String description = "";
    }

    public static class EpgResult {
        public List<Programme> programmes = new ArrayList<>();
    }

    /** The guide file the EPG download writes and load() reads. */
    public static File file() {
        return new File("/data/data/" + Config.appPackage + "/epg.xml");
    }

    /** Every programme of the guide file; a programme whose times do not parse is skipped. */
    public static EpgResult load() {
        EpgResult result = new EpgResult();
        SimpleDateFormat xmltv = new SimpleDateFormat("yyyyMMddHHmmss Z");
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try (InputStream in = new FileInputStream(file())) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            Programme programme = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String tag = parser.getName();
                if (event == XmlPullParser.START_TAG && tag.equals("programme")) {
                    programme = new Programme();
                    programme.channelId = parser.getAttributeValue(null, "channel");
                    try {
                        programme.start = local.format(xmltv.parse(parser.getAttributeValue(null, "start")));
                        programme.end = local.format(xmltv.parse(parser.getAttributeValue(null, "stop")));
                    } catch (ParseException e) {
                        programme = null;
                    }
                } else if (event == XmlPullParser.START_TAG && programme != null && tag.equals("title")) {
                    programme.title = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && programme != null && tag.equals("desc")) {
                    programme.description = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && programme != null && tag.equals("programme")) {
                    result.programmes.add(programme);
                    programme = null;
                }
            }
        } catch (Exception e) {
            ErrorLogger.log("EpgLoader - " + e.toString());
        }
        return result;
    }
}
