// Stand-in for ffmpeg-kit's StatisticsCallback (not served); the stand-in reports no statistics.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
