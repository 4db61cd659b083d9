/*
 * Holds two ThreadLocal SimpleDateFormat instances. Each is created on a thread's first get and
 * reused by that thread afterwards; ISO includes milliseconds and THREAD_FORMAT does not.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Per-thread UTC ISO-8601 formatters (SimpleDateFormat is not thread-safe).
 */
public final class DateFormats {
    public static final ThreadLocal ISO = new ThreadLocal() {
        @Override
        protected Object initialValue() {
            return utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        }
    };

    public static final ThreadLocal THREAD_FORMAT = new ThreadLocal() {
        @Override
        protected Object initialValue() {
            return utc("yyyy-MM-dd'T'HH:mm:ss'Z'");
        }
    };

    private static SimpleDateFormat utc(String pattern) {
        // Locale.US keeps the digits ASCII whatever the device locale is, and the UTC zone matches
        // the literal 'Z' suffix in both patterns.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private DateFormats() {
    }
}
