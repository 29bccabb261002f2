/*
 * Opens the subtitle track picker for the stream player activity, but only when the EXO player is
 * in use and exists. It prepares track selection and pauses playback first, then reads the
 * renderer index from the clicked view's tag. It builds a track selection dialog for that renderer
 * and shows it.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.synolix.mbpro.util.Config;

class SubtitleClickListener implements View.OnClickListener {
    final PlayStreamActivity owner;

    SubtitleClickListener(PlayStreamActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        // With any other player type, the click does nothing.
        if (Config.playerType.equals("EXO")) {
            if (owner.exoPlayer == null) {
                return;
            }
            // Track selection is prepared and playback paused before the dialog opens, in that
            // order.
            owner.prepareTrackSelection();
            owner.tagTrackButtons();
            com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo trackInfo = owner.trackSelector.getCurrentMappedTrackInfo();
            if (trackInfo != null) {
                // The view's tag must hold an Integer. A tag of 0 is treated as no subtitle
                // renderer, and only the toast is shown.
                int rendererIndex = (Integer) view.getTag();
				if(rendererIndex==0){
					owner.showToast("No Subtitles Available.");
					return;
				}
                int support = trackInfo.getRendererType(rendererIndex);
                // Adaptive selection for video renderers, or for audio when there are no video tracks.
                boolean allowAdaptiveSelections =
                        support == C.TRACK_TYPE_VIDEO || (support == C.TRACK_TYPE_AUDIO
                                && trackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS);
                Pair<AlertDialog, TrackSelectionView> dialogPair =
                        TrackSelectionView.getDialog(owner, owner.dialogTitle, owner.trackSelector, rendererIndex);
                // The dialog offers a disable option, so subtitles can be turned off from the same
                // picker.
                dialogPair.second.setShowDisableOption(true);
                dialogPair.second.setAllowAdaptiveSelections(allowAdaptiveSelections);
                dialogPair.first.show();
            }

        }

    }
}
