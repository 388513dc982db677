// Stand-in for the InMobi SDK's native video view (com.inmobi.media.j9, SDK not served), whose
// MediaPlayer completion step is merged into app.imageview.CompletionListener (its else branch).
// Only that step is kept: a(view, player) records that playback of this view completed.
package com.inmobi.media;

import android.media.MediaPlayer;

public class j9_2 {
    public boolean completed;

    public static void a(j9_2 view, MediaPlayer player) {
        view.completed = true;
    }
}
