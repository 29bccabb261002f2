// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
// A plain list of choices (disable, then one per track of the renderer); OK stores whether the
// renderer is disabled in the track selector's parameters.
package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

/** Lets the user pick the track of one renderer. */
public class TrackSelectionView extends RadioGroup {
    private final DefaultTrackSelector trackSelector;
    private final int rendererIndex;
    private final RadioButton disableView;

    private TrackSelectionView(Context context, DefaultTrackSelector trackSelector, int rendererIndex) {
        super(context);
        this.trackSelector = trackSelector;
        this.rendererIndex = rendererIndex;
        disableView = new RadioButton(context);
        disableView.setText("Disable");
        disableView.setVisibility(View.GONE);
        addView(disableView);
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        int tracks = info == null ? 0 : info.getTrackGroups(rendererIndex).length;
        for (int i = 0; i < tracks; i++) {
            RadioButton trackView = new RadioButton(context);
            trackView.setText("Track " + (i + 1));
            addView(trackView);
            if (i == 0) trackView.setChecked(true);
        }
        if (trackSelector.getParameters().getRendererDisabled(rendererIndex)) disableView.setChecked(true);
    }

    /** A dialog holding a TrackSelectionView for the renderer; OK applies the choice. */
    public static Pair<AlertDialog, TrackSelectionView> getDialog(Activity activity, CharSequence title,
            DefaultTrackSelector trackSelector, int rendererIndex) {
        TrackSelectionView view = new TrackSelectionView(activity, trackSelector, rendererIndex);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> view.applySelection())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return Pair.create(dialog, view);
    }

    public void setShowDisableOption(boolean showDisableOption) {
        disableView.setVisibility(showDisableOption ? View.VISIBLE : View.GONE);
    }

    /** Adaptive selection spans several tracks of a group; the stand-in's groups hold one track. */
    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
    }

    private void applySelection() {
        trackSelector.setParameters(trackSelector.getParameters().buildUpon()
                .setRendererDisabled(rendererIndex, disableView.isChecked()).build());
    }
}
