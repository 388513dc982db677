// Stand-in for ffmpeg-kit's ReturnCode (not served): 0 success, 255 cancel, anything else an error.
package com.arthenica.ffmpegkit;

public final class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;
    private final int value;

    public ReturnCode(int value) { this.value = value; }

    public int getValue() { return value; }
    public boolean isValueSuccess() { return value == SUCCESS; }
    public boolean isValueError() { return value != SUCCESS && value != CANCEL; }
    public boolean isValueCancel() { return value == CANCEL; }

    public static boolean isSuccess(ReturnCode rc) { return rc != null && rc.value == SUCCESS; }
    public static boolean isCancel(ReturnCode rc) { return rc != null && rc.value == CANCEL; }

    @Override public String toString() { return String.valueOf(value); }
}
