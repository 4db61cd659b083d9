/*
 * Lazily created shared logger that passes messages to android.util.Log only when their level is
 * at or above minLevel, using Log's numbers: debug 3, info 4, warning 5, error 6.
 */
package unnamed;

import android.util.Log;

/**
 * Logging class that is not a complete replacement for {@link Log};
 * only provides basic use cases.
 */
public final class WorkLogger {
    public final int minLevel;

    public WorkLogger(int minLevel) {
        this.minLevel = minLevel;
    }

    public static final Object lock = new Object();
    /**
     * Always read and written under lock in getInstance, which creates it on first use.
     */
    public static volatile WorkLogger instance;

    public static WorkLogger getInstance() {
        synchronized (lock) {
            if (instance == null) {
                // The default minimum of 3 lets debug and every higher level through.
                instance = new WorkLogger(3);
            }
            return instance;
        }
    }

    /**
     * Prefixes "WM-" and keeps at most the first 20 characters, so a tag is never longer than 23
     * characters; a 25-character name keeps only its first 20.
     */
    public static String createTag(String str) {
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        if (str.length() >= 20) {
            str = str.substring(0, 20);
        }
        builder.append(str);
        return builder.toString();
    }

    public final void debug(String str, String str2) {
        if (this.minLevel <= 3) {
            Log.d(str, str2);
        }
    }

    public final void debug(String str, String str2, Throwable th2) {
        if (this.minLevel <= 3) {
            Log.d(str, str2, th2);
        }
    }

    public final void error(String str, String str2) {
        if (this.minLevel <= 6) {
            Log.e(str, str2);
        }
    }

    public final void error(String str, String str2, Throwable th2) {
        if (this.minLevel <= 6) {
            Log.e(str, str2, th2);
        }
    }

    public final void info(String str, String str2) {
        if (this.minLevel <= 4) {
            Log.i(str, str2);
        }
    }

    public final void warning(String str, String str2) {
        if (this.minLevel <= 5) {
            Log.w(str, str2);
        }
    }
}
