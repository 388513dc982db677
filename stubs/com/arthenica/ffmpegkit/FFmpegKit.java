// Stand-in for ffmpeg-kit's FFmpegKit (com.arthenica:ffmpeg-kit is not served, and no served package mixes
// audio into a video). It runs the command's file work only: every "-i" input must be a readable file, and
// the input named by "-map N:v" (else the first) is copied to the output (the last argument). Return code 0
// when that worked, 1 when an input is missing or the copy failed, 255 when cancelled. A test may force the
// next return code with setNextReturnCode.
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKit {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static volatile Integer nextReturnCode = null;
    private static volatile String lastCommand = null;

    private FFmpegKit() {}

    /** Test hook: the next command ends with this return code instead of the one its files give. */
    public static void setNextReturnCode(Integer code) {
        nextReturnCode = code;
    }

    /** Test hook: the last command handed to execute/executeAsync. */
    public static String getLastCommand() {
        return lastCommand;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        final FFmpegSession session = new FFmpegSession(parseArguments(command));
        lastCommand = command;
        EXECUTOR.execute(() -> {
            session.complete(run(session.getArguments()));
            // The log callback hears one "rc=" line after the run, and the statistics callback is
            // never called. The library passes ffmpeg's own output and statistics while it runs.
            if (logCallback != null) logCallback.apply(new Log(session.getSessionId(), "rc=" + session.getReturnCode()));
            if (completeCallback != null) completeCallback.apply(session);
        });
        return session;
    }

    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession(parseArguments(command));
        lastCommand = command;
        session.complete(run(session.getArguments()));
        return session;
    }

    /** Runs the arguments' file work and gives the return code (0 success, 1 failure, 255 cancel). */
    public static int run(String[] args) {
        Integer forced = nextReturnCode;
        if (forced != null) {
            nextReturnCode = null;
            return forced;
        }
        List<String> inputs = new ArrayList<>();
        int mappedVideo = 0;
        for (int i = 0; i < args.length - 1; i++) {
            if ("-i".equals(args[i])) {
                inputs.add(args[i + 1]);
            } else if ("-map".equals(args[i]) && args[i + 1].matches("\\d+:v.*")) {
                mappedVideo = Integer.parseInt(args[i + 1].substring(0, args[i + 1].indexOf(':')));
            }
        }
        if (inputs.isEmpty() || args.length == 0) return 1;
        for (String in : inputs) {
            File f = new File(stripScheme(in));
            if (!f.isFile() || !f.canRead() || f.length() == 0) return 1;
        }
        if (mappedVideo >= inputs.size()) return 1;
        File source = new File(stripScheme(inputs.get(mappedVideo)));
        File output = new File(stripScheme(args[args.length - 1]));
        if (output.getParentFile() != null) output.getParentFile().mkdirs();
        // The mapped input's bytes are copied unchanged, so the output keeps that input's format
        // whatever the output name or other arguments ask for. ffmpeg itself would encode and mux
        // the streams.
        try (InputStream is = new FileInputStream(source); OutputStream os = new FileOutputStream(output)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) os.write(buf, 0, n);
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    private static String stripScheme(String path) {
        return path.startsWith("file:") ? path.substring(5) : path;
    }

    /** Splits like ffmpeg-kit's FFmpegKitConfig.parseArguments: spaces outside quotes separate. */
    public static String[] parseArguments(String command) {
        List<String> list = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean single = false, dbl = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            char prev = i > 0 ? command.charAt(i - 1) : 0;
            if (c == ' ' && !single && !dbl) {
                if (cur.length() > 0) { list.add(cur.toString()); cur.setLength(0); }
            } else if (c == '\'' && prev != '\\' && !dbl) {
                single = !single;
            } else if (c == '"' && prev != '\\' && !single) {
                dbl = !dbl;
            } else {
                cur.append(c);
            }
        }
        if (cur.length() > 0) list.add(cur.toString());
        return list.toArray(new String[0]);
    }
}
