// Stand-in for ffmpeg-kit's Statistics (not served).
package com.arthenica.ffmpegkit;

public final class Statistics {
    private final long sessionId;

    public Statistics(long sessionId) { this.sessionId = sessionId; }

    public long getSessionId() { return sessionId; }
}
