// Stand-in for ffmpeg-kit's Log (not served): one log line of a session.
package com.arthenica.ffmpegkit;

public final class Log {
    private final long sessionId;
    private final String message;

    public Log(long sessionId, String message) { this.sessionId = sessionId; this.message = message; }

    public long getSessionId() { return sessionId; }
    public String getMessage() { return message; }
}
