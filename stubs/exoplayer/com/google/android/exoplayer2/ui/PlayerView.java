// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
// A plain FrameLayout that holds its player, resize mode and controller setting; it draws no video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/** The view of a player. */
public class PlayerView extends FrameLayout {
    private Player player;
    private int resizeMode;
    private boolean useController = true;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    /** 0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom. */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public boolean getUseController() {
        return useController;
    }
}
