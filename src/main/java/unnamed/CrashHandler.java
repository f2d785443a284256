package unnamed;

import android.app.Activity;

/**
 * Keeps the handler that was installed before it and hands every uncaught exception on to it.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Activity activity;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Activity activity) {
        this.activity = activity;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (previous != null)
            previous.uncaughtException(thread, throwable);
    }
}
