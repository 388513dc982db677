/*
 * onFocusChanged only dereferences: on a focus gain it casts the owner's engine holder and engine
 * and calls getClass, which throws if either is null or of another type; on a loss it only
 * dereferences the owner.
 */
package ad.parser;

/**
 * Receives playback focus changes for one NativeVideoController.
 */
public final class FocusListener extends PlaybackListener {

    public final NativeVideoController owner;

    public FocusListener(NativeVideoController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {

        NativeVideoController owner = this.owner;
        if (hasFocus) {
            ((NativeAdEngine) ((AdEngineHolder) owner.engineHolder).engine).getClass();
            return;
        }

        owner.getClass();
    }
}
