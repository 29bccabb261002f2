/*
 * Opens a track selection dialog for the renderer index stored in the clicked view's tag, but only
 * when Config.playerType is "EXO" and the activity has a player. Hiding the media controls is
 * scheduled first in every case. Parameters are refreshed and buttons retagged before
 * mappedTrackInfo is read, and a null result ends the click with no dialog.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.synolix.mbpro.util.Config;

class ExoTrackClickListener implements View.OnClickListener {

    final PlayStreamEPGActivity activity;
    ExoTrackClickListener(PlayStreamEPGActivity activity) {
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
                // The tag must be an Integer or the cast throws; unlike the subtitle handler,
                // index 0 is passed on too.
                int rendererIndex = ((Integer) view.getTag()).intValue();
                int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
                // Adaptive selection for video renderers, or for audio when there are no video tracks.
                boolean allowAdaptiveSelections = rendererType == C.TRACK_TYPE_VIDEO || (rendererType == C.TRACK_TYPE_AUDIO && mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS);
                // The pair gives the dialog and its view; the view is set up before show.
                Pair<AlertDialog, TrackSelectionView> dialogPair = TrackSelectionView.getDialog(this.activity, this.activity.trackDialogTitle, this.activity.trackSelector, rendererIndex);
                dialogPair.second.setShowDisableOption(true);
                dialogPair.second.setAllowAdaptiveSelections(allowAdaptiveSelections);
                dialogPair.first.show();
            }
        }
    }
}
