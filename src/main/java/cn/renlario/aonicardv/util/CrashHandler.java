/*
 * Records crashes. init installs the single shared instance as the process-wide default handler
 * and remembers whichever handler was there before. Each uncaught exception is then appended, with
 * a timestamp and the thread name, to the app log file and passed on to that earlier handler.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃日志: appends an uncaught exception to the local log file, then hands it to the previous
 * handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skips a second install, which would make the instance its own previous handler and loop
        // forever on a crash.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        try {
            FileUtils.writeFile(LogLocalUtil.LOG_FILE_PATH,
                    "[" + DateUtils.getCurrentDateTime() + "] crash in " + thread.getName() + "\n" + sw + "\n", true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
