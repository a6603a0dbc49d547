// Stand-in for the RxFFmpeg library (not served by any registry): only the members this app
// calls. Instead of a bundled FFmpeg it runs the system's ffmpeg program (Debian's /usr/bin/ffmpeg,
// else "ffmpeg" on the PATH) with the command's arguments, reads progress ("time=" against the
// first "Duration:") from its stderr, and reports finish (exit code 0), error or cancel (exit()).
// Where no ffmpeg program exists (a phone) every command reports onError.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {

    private static final String TAG = "RxFFmpegInvoke";
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration:\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("(?:^|\\s)time=\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final List<Run> running = new ArrayList<>();
    private volatile boolean debug;

    /** How ffmpeg went; runCommand calls it on the calling thread. */
    public interface IFFmpegListener {

        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    /** A command not started yet: subscribe starts it on a worker thread. */
    public final class PendingCommand {

        private final String[] command;

        private PendingCommand(String[] command) {
            this.command = command;
        }

        /** Runs the command in the background and calls the subscriber on the main thread. */
        public void subscribe(final RxFFmpegSubscriber subscriber) {
            final Handler main = new Handler(Looper.getMainLooper());
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    runCommand(command, new IFFmpegListener() {
                        @Override
                        public void onFinish() {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    subscriber.onFinish();
                                }
                            });
                        }

                        @Override
                        public void onProgress(final int progress, final long progressTime) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    subscriber.onProgress(progress, progressTime);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    subscriber.onCancel();
                                }
                            });
                        }

                        @Override
                        public void onError(final String message) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    subscriber.onError(message);
                                }
                            });
                        }
                    });
                }
            }, "rxffmpeg");
            worker.setDaemon(true);
            worker.start();
        }
    }

    private static final class Run {
        Process process;
        volatile boolean cancelled;
    }

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** With debug on, each command line and each failure's output are logged. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Runs the command to its end on this thread, calling the listener on this thread. */
    public void runCommand(String[] command, IFFmpegListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        if (!args.isEmpty() && "ffmpeg".equals(args.get(0))) {
            args.remove(0);
        }
        args.add(0, new File("/usr/bin/ffmpeg").canExecute() ? "/usr/bin/ffmpeg" : "ffmpeg");
        args.add(1, "-nostdin");
        if (debug) {
            Log.d(TAG, "run: " + args);
        }
        Run run = new Run();
        LinkedList<String> tail = new LinkedList<>();
        int exitCode;
        try {
            synchronized (running) {
                run.process = new ProcessBuilder(args)
                        .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                        .redirectOutput(ProcessBuilder.Redirect.to(new File("/dev/null")))
                        .start();
                running.add(run);
            }
            readProgress(run.process, listener, tail);
            exitCode = run.process.waitFor();
        } catch (IOException e) {
            if (run.process != null) {
                run.process.destroy();
            }
            if (run.cancelled) {
                listener.onCancel();
            } else {
                listener.onError("ffmpeg could not run: " + e.getMessage());
            }
            return;
        } catch (InterruptedException e) {
            run.cancelled = true;
            run.process.destroy();
            Thread.currentThread().interrupt();
            exitCode = -1;
        } finally {
            synchronized (running) {
                running.remove(run);
            }
        }
        if (run.cancelled) {
            listener.onCancel();
        } else if (exitCode == 0) {
            listener.onFinish();
        } else {
            StringBuilder message = new StringBuilder("ffmpeg exited with code " + exitCode);
            for (String line : tail) {
                message.append('\n').append(line);
            }
            if (debug) {
                Log.d(TAG, message.toString());
            }
            listener.onError(message.toString());
        }
    }

    /** The command, to be started by subscribe; callbacks then come on the main thread. */
    public PendingCommand runCommandRxJava(String[] command) {
        return new PendingCommand(command);
    }

    /** Stops every running command; each reports onCancel. */
    public void exit() {
        synchronized (running) {
            for (Run run : running) {
                run.cancelled = true;
                run.process.destroy();
            }
        }
    }

    /** Reads ffmpeg's stderr line by line (stats lines end in \r), keeping its last lines. */
    private static void readProgress(Process process, IFFmpegListener listener, LinkedList<String> tail) throws IOException {
        Reader err = new InputStreamReader(process.getErrorStream(), "UTF-8");
        StringBuilder line = new StringBuilder();
        long durationMs = -1;
        char[] buffer = new char[8192];
        for (int n = err.read(buffer); n >= 0; n = err.read(buffer)) {
            for (int i = 0; i < n; i++) {
                char c = buffer[i];
                if (c != '\r' && c != '\n') {
                    line.append(c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                tail.add(text);
                if (tail.size() > 5) {
                    tail.removeFirst();
                }
                Matcher matcher;
                if (durationMs < 0 && (matcher = DURATION.matcher(text)).find()) {
                    durationMs = millis(matcher);
                }
                if ((matcher = TIME.matcher(text)).find()) {
                    long timeMs = millis(matcher);
                    int percent = durationMs > 0 ? (int) Math.min(100, timeMs * 100 / durationMs) : 0;
                    listener.onProgress(percent, timeMs);
                }
            }
        }
        err.close();
    }

    private static long millis(Matcher hms) {
        return (Long.parseLong(hms.group(1)) * 3600 + Long.parseLong(hms.group(2)) * 60) * 1000
                + Math.round(Double.parseDouble(hms.group(3)) * 1000);
    }
}
