/*
 * Opens a track selection dialog from the subtitle button, but only when Config.playerType is
 * "EXO" and the activity has a player. Hiding the media controls is always scheduled first. Track
 * parameters are refreshed and the buttons retagged before mappedTrackInfo is read, and a null
 * result ends the click silently.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.synolix.mbpro.util.Config;

class ExoSubtitleClickListener implements View.OnClickListener {
    final PlayStreamEPGActivity activity;

    ExoSubtitleClickListener(PlayStreamEPGActivity activity) {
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
                // The view's tag must hold an Integer or the cast throws; a tag of 0 gives the "No
                // Subtitles Available." toast instead of a dialog.
                int rendererIndex = ((Integer) view.getTag()).intValue();
                if (rendererIndex == 0) {
                    this.activity.showToast("No Subtitles Available.");
                    return;
                }
                int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
                // Adaptive selection for video renderers, or for audio when there are no video tracks.
                boolean allowAdaptiveSelections = rendererType == C.TRACK_TYPE_VIDEO || (rendererType == C.TRACK_TYPE_AUDIO && mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS);
                // The pair holds the dialog and its selection view; the view gets a disable option
                // and the adaptive flag before the dialog is shown.
                Pair<AlertDialog, TrackSelectionView> dialogPair = TrackSelectionView.getDialog(this.activity, this.activity.trackDialogTitle, this.activity.trackSelector, rendererIndex);
                dialogPair.second.setShowDisableOption(true);
                dialogPair.second.setAllowAdaptiveSelections(allowAdaptiveSelections);
                dialogPair.first.show();
            }
        }
    }
}
