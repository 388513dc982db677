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
}
