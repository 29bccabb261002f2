package com.synolix.mbpro.ijkplayer.media;

/**
 * Callback of xciptvPlayer with no arguments: onEvent is called each time a prepared URL starts
 * playing.
 */
public interface IjkPlayerEmptyCallback {

    void onEvent();
}
