// Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg is not served). a(id, args) is the
// obfuscated name of its ffmpegExecute: it runs the same file work as the ffmpeg-kit stand-in and returns
// its return code (0 success, 255 cancel, else error).
package com.arthenica.mobileffmpeg;

import com.arthenica.ffmpegkit.FFmpegKit;

public final class Config {
    private Config() {}

    public static int a(long executionId, String[] arguments) {
        return FFmpegKit.run(arguments);
    }
}
