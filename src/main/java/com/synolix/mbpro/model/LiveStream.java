package com.synolix.mbpro.model;

/**
 * One live channel as stored by ChannelDatabase, with the fields of the portal's get_live_streams
 * reply, in the order of ChannelDatabase.COLUMNS.
 */
public class LiveStream {
    private final String[] values;

    public LiveStream(String[] values) {
        this.values = values;
    }

    public String getNum() {
        return values[0];
    }

    public String getName() {
        return values[1];
    }

    public String getStreamType() {
        return values[2];
    }

    public String getStreamId() {
        return values[3];
    }

    public String getStreamIcon() {
        return values[4];
    }

    public String getEpgChannelId() {
        return values[5];
    }

    public String getAdded() {
        return values[6];
    }

    public String getCategoryId() {
        return values[7];
    }

    public String getCustomSid() {
        return values[8];
    }

    public String getTvArchive() {
        return values[9];
    }

    /** "" means the stream URL is built from the account. */
    public String getDirectSource() {
        return values[10];
    }

    public String getTvArchiveDuration() {
        return values[11];
    }
}
