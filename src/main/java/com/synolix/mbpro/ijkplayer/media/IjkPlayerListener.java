package com.synolix.mbpro.ijkplayer.media;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Player-state listener of xciptvPlayer: onPreparing when a URL starts preparing, then the player's
 * own prepared, completion, error, info and video size events.
 */
public interface IjkPlayerListener extends IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {

    void onPreparing();
}
