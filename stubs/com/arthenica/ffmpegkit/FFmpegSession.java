// Stand-in for ffmpeg-kit's FFmpegSession (not served): the arguments and the return code of one run.
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

public final class FFmpegSession {
    private static final AtomicLong IDS = new AtomicLong(1);
    private final long sessionId = IDS.getAndIncrement();
    private final String[] arguments;
    private volatile ReturnCode returnCode;

    FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    void complete(int rc) {
        returnCode = new ReturnCode(rc);
    }

    public long getSessionId() { return sessionId; }
    public String[] getArguments() { return arguments; }
    public String getCommand() { return String.join(" ", arguments); }
    public ReturnCode getReturnCode() { return returnCode; }
}
