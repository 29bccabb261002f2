package com.synolix.mbpro.updatecontents;

/**
 * Downloads everything: the lists UpdateTvVodSeries downloads, then the portal's XMLTV guide.
 */
public class UpdateContents extends UpdateTvVodSeries {
    {
        withGuide = true;
    }
}
