// Stand-in for CameraX's CameraSelector (androidx.camera is not served; the camera is a device): picks
// the lens by facing. LENS_FACING_FRONT = 0, LENS_FACING_BACK = 1 (the numbering the app compares
// against). The stand-in device has one back camera (with a flash unit) and one front camera (without);
// binding a selector that matches neither throws IllegalArgumentException from bindToLifecycle.
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);

    /** Required lens facing, or null when any camera will do (the back one is then chosen). */
    private final Integer lensFacing;

    CameraSelector(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    Integer getRequiredLensFacing() {
        return lensFacing;
    }

    @Override
    public String toString() {
        return "CameraSelector(lensFacing=" + lensFacing + ")";
    }

    public static final class Builder {
        private Integer lensFacing;

        public Builder() {}

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
