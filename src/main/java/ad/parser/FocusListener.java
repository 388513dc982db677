package ad.parser;

/**
 * Receives playback focus changes for one AdController.
 */
public final class FocusListener implements PlaybackListener {

    public final AdController owner;

    public FocusListener(AdController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {

        AdController owner = this.owner;
        if (hasFocus) {
            ((NativeAdEngine) ((AdEngineHolder) owner.engineHolder).engine).getClass();
            return;
        }

        owner.getClass();
    }
}
