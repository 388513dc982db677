/*
 * Drives at most one MediaPlayer at a time for a given Uri. play replaces any current player, and
 * pause saves the playback offset. resume seeks back to that offset and then resets it to 0. stop
 * releases the player and sets the field to null. Each method logs its errors instead of throwing,
 * and every call on the player is skipped while it is null.
 */
package app.video2;

import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

public final class VideoPlayer {
    public MediaPlayer player;
    public final Context context;
    /**
     * Offset in milliseconds saved by pause and used by resume. It is 0 when nothing is saved.
     */
    public int position;

    public VideoPlayer(Application context) {
        this.context = context;
    }

    public final void play(Uri uri, int startFrom) {
        try {
            if (this.player != null) {
                // Releases the previous player first, so two players never stay open at once.
                this.stop();
            }

            // Usage 1 is AudioAttributes.USAGE_MEDIA and content type 2 is CONTENT_TYPE_MUSIC.
            AudioAttributes attributes = (new AudioAttributes.Builder()).setUsage(1).setContentType(2).build();
            // MediaPlayer.create returns null when the Uri cannot be prepared. The next line then
            // throws, the error is logged, and player stays null.
            MediaPlayer created = MediaPlayer.create(this.context, uri);
            created.setAudioAttributes(attributes);
            this.player = created;
            // startFrom is a millisecond offset. For example, 5000 starts playback five seconds
            // in.
            created.seekTo(startFrom);
            MediaPlayer current = this.player;
            if (current != null) {
                current.start();
            }
        } catch (Throwable e) {
            DebugUtils.logDebug(e.getLocalizedMessage());
        }

    }

    public final void resume() {
        try {
            MediaPlayer current = this.player;
            if (current != null) {
                current.seekTo(this.position);
            }
            MediaPlayer again = this.player;
            if (again != null) {
                again.start();
            }
            // Resetting the offset makes a second resume without a pause seek to 0. For example,
            // pausing at 12000 ms stores 12000, resume seeks there, and then the offset becomes 0.
            this.position = 0;
        } catch (Throwable e) {
            DebugUtils.logDebug(e.getLocalizedMessage());
        }

    }

    public final void pause() {
        try {
            MediaPlayer current = this.player;
            // With no player the saved offset becomes 0.
            this.position = current != null ? current.getCurrentPosition() : 0;
            MediaPlayer again = this.player;
            if (again != null) {
                again.pause();
            }
        } catch (Throwable e) {
            DebugUtils.logDebug(e.getLocalizedMessage());
        }

    }

    public final void stop() {
        try {
            MediaPlayer toPause = this.player;
            if (toPause != null) {
                toPause.pause();
            }
            MediaPlayer toStop = this.player;
            if (toStop != null) {
                toStop.stop();
            }
        } catch (Throwable e) {
            DebugUtils.logDebug(e.getLocalizedMessage());
        } finally {
            // The release runs in finally, so the player is freed even when pause or stop throws.
            MediaPlayer toRelease = this.player;
            if (toRelease != null) {
                toRelease.release();
            }
            // Cleared even if pausing or stopping failed.
            this.player = null;
        }

    }

    /**
     * Stops and frees the current player, and forgets the saved offset.
     */
    public final void release() {
        this.stop();
        this.position = 0;
    }
}
