/*
 * Opens ExoPlayer's track-selection dialog for the renderer whose index is stored in the clicked
 * view's tag. It acts only when Config.playerType is "EXO" and both a player and mapped track info
 * exist. The on-screen controls are hidden and their timer is cancelled before the dialog shows.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.synolix.mbpro.util.Config;

class PlayStreamTrackSelectListener implements View.OnClickListener {
    final PlayStreamActivity activity;

    PlayStreamTrackSelectListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Config.playerType.equals("EXO")) {
            if (activity.exoPlayer == null) return;
            activity.hideControls();
            activity.cancelControlsTimer();
            com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo trackInfo = activity.trackSelector.getCurrentMappedTrackInfo();
            if (trackInfo == null) return;
            // The tag must hold an Integer renderer index. A null tag would throw when it is
            // unboxed to int.
            int rendererIndex = (int) v.getTag();
            int trackType = trackInfo.getRendererType(rendererIndex);
            // Adaptive selection for video renderers, or for audio when there are no video tracks
            boolean isVideoOrAudio = trackType == C.TRACK_TYPE_VIDEO || (trackType == C.TRACK_TYPE_AUDIO && trackInfo
                    .getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS);
            Pair<AlertDialog, TrackSelectionView> dialogPair = TrackSelectionView.getDialog(activity,
                    activity.dialogTitle, activity.trackSelector, rendererIndex);
            // Every dialog offers a disable choice, while adaptive selection is allowed only when
            // the flag above is true.
            dialogPair.second.setShowDisableOption(true);
            dialogPair.second.setAllowAdaptiveSelections(isVideoOrAudio);
            dialogPair.first.show();
        }
    }
}
