// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseBooleanArray;

/** The default track selector: its parameters say which renderers are disabled. */
public class DefaultTrackSelector extends MappingTrackSelector {
    private Parameters parameters = new ParametersBuilder().build();

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    /**
     * In ExoPlayer, new parameters make the player select tracks again. This stub only stores
     * them, so the disabled flags change no selection.
     */
    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public Parameters getParameters() {
        return parameters;
    }

    /** Selection parameters. */
    public static final class Parameters {
        private final SparseBooleanArray rendererDisabledFlags;

        Parameters(SparseBooleanArray rendererDisabledFlags) {
            this.rendererDisabledFlags = rendererDisabledFlags;
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return rendererDisabledFlags.get(rendererIndex);
        }

        public ParametersBuilder buildUpon() {
            ParametersBuilder builder = new ParametersBuilder();
            for (int i = 0; i < rendererDisabledFlags.size(); i++) {
                builder.setRendererDisabled(rendererDisabledFlags.keyAt(i), rendererDisabledFlags.valueAt(i));
            }
            return builder;
        }
    }

    /** Builds Parameters. */
    public static final class ParametersBuilder {
        private final SparseBooleanArray rendererDisabledFlags = new SparseBooleanArray();

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            rendererDisabledFlags.put(rendererIndex, disabled);
            return this;
        }

        public Parameters build() {
            return new Parameters(rendererDisabledFlags.clone());
        }
    }
}
