/*
 * Opens a track selection dialog for one renderer of the player in PlayStreamActivity, but only
 * while the EXO player type is active. The clicked view's tag gives the renderer index. That index
 * is used to look up the renderer type and, together with activity.trackSelector and
 * activity.dialogTitle, to build the dialog.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.synolix.mbpro.util.Config;

class TrackSelectClickListener implements View.OnClickListener {

    final PlayStreamActivity activity;

    TrackSelectClickListener(PlayStreamActivity playStreamActivity) {
        activity = playStreamActivity;
    }

    @Override
    public void onClick(View v) {
        // With any other player type the click does nothing.
        if (Config.playerType.equals("EXO")) {
            if (activity.exoPlayer == null) {
                // Without a player the click is ignored before the controls are hidden.
                return;
            }
            activity.hideControls();
            activity.hideInfoBar();
            com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedSelector = activity.trackSelector.getCurrentMappedTrackInfo();
            if (mappedSelector == null) {
                // A null result also ends the click, but only after the controls and the info bar
                // have already been hidden.
                return;
            }
            // The tag must be an Integer; a null tag or a tag of another type throws here.
            int rendererIndex = (Integer) v.getTag();
            int rendererType = mappedSelector.getRendererType(rendererIndex);
            // Adaptive selection for video renderers, or for audio when there are no video tracks
            boolean allowAdaptiveSelections =
                    rendererType == C.TRACK_TYPE_VIDEO
                            || (rendererType == C.TRACK_TYPE_AUDIO
                            && mappedSelector.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS);
            // first is shown as the dialog and second is configured beforehand, so both settings
            // are in place when it opens.
            Pair<AlertDialog, TrackSelectionView> dialogPair =
                    TrackSelectionView.getDialog(activity, activity.dialogTitle, activity.trackSelector, rendererIndex);
            dialogPair.second.setShowDisableOption(true);
            dialogPair.second.setAllowAdaptiveSelections(allowAdaptiveSelections);
            dialogPair.first.show();
        }
    }
}
