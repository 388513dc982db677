package app.video2;

import android.util.Log;

import java.io.Serializable;

public final class DebugUtils {

    /**
     * JSON object with one "videos" array of ten clip URL strings.
     */
    public static String videosJson = "{\n" +
            "\"videos\": [\n" +
            "\"https://cdn.example/media/videos/clip01.mp4\",\n" +
            "\"https://cdn.example/media/videos/clip02.mp4\",\n" +
            "\"https://cdn.example/media/videos/clip03.mp4\",\n" +
            "\"https://cdn.example/media/videos/clip04.mp4\",\n" +
            "\"https://cdn.example/media/videos/clip05.mp4\",\n" +
            "\"https://cdn.example/media/videos/clip06.mp4\",\n" +
            "\"https://cdn.example/media/videos/clip07.mp4\",\n" +
            "\"https://cdn.example/media/videos/clip08.mp4\"," +
            "\n\"https://cdn.example/media/videos/clip09.mp4\",\n" +
            "\"https://cdn.example/media/videos/clip10.mp4\"\n]\n" +
            "}";
    public static boolean debugMode;

    /**
     * String.valueOf logs a null message as "null" instead of throwing, and every entry uses the
     * tag "find".
     */
    public static void logDebug(final Serializable o) {
        Log.d("find", String.valueOf(o));
    }

    /** Set while a camera-effect screen is taking a capture. */
    public static boolean isCapturing;

    /** Writes the message to the debug log (tag "find"); null is written as "null". */
    public static void log(final String message) {
        Log.d("find", String.valueOf(message));
    }

    public static void logD(final String message) {
        log(message);
    }

    public static void logMessage(final String message) {
        log(message);
    }

    /** Writes a caught exception with its stack trace to the error log (tag "find"). */
    public static void logException(final Throwable e) {
        Log.e("find", String.valueOf(e == null ? null : e.getLocalizedMessage()), e);
    }
}
