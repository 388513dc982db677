/*
 * Works out a landscape display size from the real pixel size of the device's largest display,
 * normally capped at 1920x1080. getInstance builds one shared resolver under LOCK with
 * double-checked locking. getSize computes the size once through computeBestSize and then keeps
 * it. computeBestSize gets its display from findDisplay, which scans the DisplayManager's displays
 * with findLargestDisplay, then applies a fallback for very small screens and an optional larger
 * size from ExtraSizeQuirk.
 */
package app.color;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.Size;
import android.view.Display;

import java.util.Locale;

import holder.ValueHolder;
import quirk.ExtraSizeQuirk;
import quirk.ModelSizeQuirk;
import sizes.SizeMath;

public final class DisplaySizeResolver {

    public static final Size FULL_HD_SIZE;
    public static final Size QVGA_SIZE;
    public static final Size VGA_SIZE;

    public static final Object LOCK;

    public static volatile DisplaySizeResolver instance;

    /**
     * Filled by the first getSize call and never cleared, so later display changes are not
     * reflected.
     */
    public volatile Size cachedSize = null;
    public final ValueHolder primaryCache;
    public final ValueHolder fallbackCache;
    public final DisplayManager displayManager;

    static {
        FULL_HD_SIZE = new Size(1920, 1080);
        QVGA_SIZE = new Size(320, 240);
        VGA_SIZE = new Size(640, 480);
        LOCK = new Object();
    }

    public DisplaySizeResolver(Context context) {
        primaryCache = new ValueHolder(8);
        fallbackCache = new ValueHolder(7);
        displayManager = (DisplayManager) context.getSystemService("display");
    }

    public static DisplaySizeResolver getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DisplaySizeResolver(context);
                }
            }
        }
        return instance;
    }

    /**
     * Picks the display with the largest real pixel area, and the strict comparison keeps the
     * earlier of two equal ones. Starting at -1 lets even a zero-area display win, so null comes
     * back only for an empty array or when ignoreOffState skips every display.
     */
    public static Display findLargestDisplay(Display[] displays, boolean ignoreOffState) {
        int size = -1;
        Display largestDisplay = null;
        for (Display display : displays) {
            // 1 表示 Display.STATE_OFF
            if (!ignoreOffState || display.getState() != 1) {
                Point point = new Point();
                display.getRealSize(point);
                int area = point.x * point.y;
                if (area > size) {
                    size = area;
                    largestDisplay = display;
                }
            }
        }
        return largestDisplay;
    }

    public final Size computeBestSize() {
        Size size;
        Point point = new Point();
        findDisplay(false).getRealSize(point);
        Size size2 = new Size(point.x, point.y);
        Size referenceSize = SizeMath.REFERENCE_SIZE;
        // Example: a 240x160 screen has 38,400 pixels, under QVGA's 76,800, so the size comes from
        // the model table keyed by upper-cased Build.MODEL, or 640x480 when the quirk or its entry
        // is missing.
        if (size2.getWidth() * size2.getHeight() < SizeMath.area(QVGA_SIZE)) {
            boolean hasModel = ((ModelSizeQuirk) fallbackCache.value) != null;
            size = hasModel ? (Size) ModelSizeQuirk.SIZES_BY_MODEL.get(Build.MODEL.toUpperCase(Locale.US)) : null;
            if (size == null) {
                size = VGA_SIZE;
            }
        } else {
            size = size2;
        }
        // Turns portrait into landscape, e.g. 1080x2400 becomes 2400x1080.
        if (size.getHeight() > size.getWidth()) {
            size = new Size(size.getHeight(), size.getWidth());
        }
        // Caps by area: 2400x1080 is 2,592,000 pixels, above 2,073,600, so it becomes exactly
        // 1920x1080 and its aspect ratio is lost.
        if (size.getWidth() * size.getHeight() > FULL_HD_SIZE.getWidth() * FULL_HD_SIZE.getHeight()) {
            size = FULL_HD_SIZE;
        }
        boolean flag = ((ExtraSizeQuirk) this.primaryCache.value) != null;
        if (flag) {
            Size forceHdSliceApiLevel2 = ExtraSizeQuirk.getSize(1);
            if (forceHdSliceApiLevel2 == null) {
                return size;
            }
            // The quirk size wins only when its area is larger, so it can exceed the Full HD cap.
            if (forceHdSliceApiLevel2.getWidth() * forceHdSliceApiLevel2.getHeight() > (size).getWidth() * (size).getHeight()) {
                size = forceHdSliceApiLevel2;
            }
        }
        return size;
    }

    public final Display findDisplay(boolean ignoreOffState) {
        Display[] displays = displayManager.getDisplays();
        // A lone display is returned without checking its state, even when ignoreOffState is true.
        if (displays.length == 1) {
            return displays[0];
        }
        Display largestDisplay = findLargestDisplay(displays, ignoreOffState);
        // When every display is off, retry counting off displays too, so only an empty array
        // reaches the exception.
        if (largestDisplay == null && ignoreOffState) {
            largestDisplay = findLargestDisplay(displays, false);
        }
        if (largestDisplay != null) {
            return largestDisplay;
        }
        throw new IllegalArgumentException("No display can be found from the input display manager!");
    }

    public final Size getSize() {
        if (cachedSize != null) {
            return cachedSize;
        }
        cachedSize = computeBestSize();
        return cachedSize;
    }
}
