/*
 * Shows a track selection dialog for the renderer index held in the clicked view's tag, but only
 * when Config.playerType is "EXO" and a player exists. Hiding the controls is always scheduled
 * first. Parameters are refreshed and the buttons retagged before mappedTrackInfo is read, and a
 * null result means no dialog.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.synolix.mbpro.util.Config;

class ExoTrackClickListener2 implements View.OnClickListener {
    final PlayStreamEPGActivity activity;

    ExoTrackClickListener2(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideMediaControlsLater();
        if (Config.playerType.equals("EXO") && this.activity.player != null) {
            this.activity.updateTrackSelectorParameters();
            this.activity.tagTrackButtons();
            com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = this.activity.trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                // A tag that is not an Integer makes this cast throw; every index, 0 included,
                // goes on to the dialog.
                int rendererIndex = ((Integer) view.getTag()).intValue();
                int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
                // Adaptive selection for video renderers, or for audio when there are no video tracks.
                boolean allowAdaptiveSelections = rendererType == C.TRACK_TYPE_VIDEO || (rendererType == C.TRACK_TYPE_AUDIO && mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS);
                // The pair's second item is configured before its first, the dialog, is shown.
                Pair<AlertDialog, TrackSelectionView> dialogPair = TrackSelectionView.getDialog(this.activity, this.activity.trackDialogTitle, this.activity.trackSelector, rendererIndex);
                dialogPair.second.setShowDisableOption(true);
                dialogPair.second.setAllowAdaptiveSelections(allowAdaptiveSelections);
                dialogPair.first.show();
            }
        }
    }
}
