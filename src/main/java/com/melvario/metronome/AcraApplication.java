package com.melvario.metronome;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.data.StringFormat;
import org.acra.file.Directory;
import org.acra.sender.HttpSender;

import org.acra.ACRA;
import org.acra.config.Configuration;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.HttpSenderConfigurationBuilder;
import org.acra.config.LimiterConfigurationBuilder;

/**
 * Application base that sets up crash reporting in attachBaseContext, which Android calls before
 * Application.onCreate. Crashes raised from onCreate onward therefore reach the reporter.
 */
public abstract class AcraApplication extends Application {

    /**
     * Keys of the custom-data entries added as breadcrumbs, oldest first. The deque holds at most
     * MAX_BREADCRUMBS keys, and the 100 passed to the constructor is only a starting capacity.
     */
    public static final ArrayDeque<String> breadcrumbs = new ArrayDeque<>(100);
    private static final int MAX_BREADCRUMBS = 100;
    /**
     * Counts up for the life of the process and is never reset. Two events in the same millisecond
     * still get different keys.
     */
    public static int breadcrumbCount;

    /**
     * Goes through whatever reporter ACRA.getErrorReporter() holds at call time. That is the
     * reporter attachBaseContext may have installed.
     */
    public static void reportException(Exception e) {
        ACRA.getErrorReporter().handleSilentException(e);
    }

    /**
     * Synchronized because the ++ on breadcrumbCount and the ArrayDeque are not safe to use from
     * several threads at once.
     */
    public static synchronized void addBreadcrumb(String tag) {
        // The key carries the sequence number and the time, and the tag is stored as the value.
        // Repeating the same tag therefore never overwrites an earlier breadcrumb.
        final String crumb = "Event " + breadcrumbCount++ + " at " + System.currentTimeMillis();
        ACRA.getErrorReporter().putCustomData(crumb, tag);
        breadcrumbs.addLast(crumb);
        // Example: the 101st call adds the key "Event 100 at …", the size becomes 101, and the key
        // starting "Event 0 at" is removed and handed to the reporter.
        while (breadcrumbs.size() > MAX_BREADCRUMBS) {
            ACRA.getErrorReporter().removeCustomData(breadcrumbs.removeFirst());
        }
    }

    /**
     * Final, so subclasses cannot skip this setup. Failures from building the configuration or
     * from ACRA.init are caught at the end and rethrown unchanged.
     */
    @Override
    public final void attachBaseContext(Context base) {
        try {
            // Must run first, because getSharedPreferences, getPackageManager and
            // getApplicationInfo below need the base context.
            super.attachBaseContext(base);

            // Under Robolectric, setup stops here. ACRA.getErrorReporter() keeps its initial stub,
            // and the static helpers call into that.
            if ("robolectric".equals(Build.FINGERPRINT)) {
                return;
            }

            CoreConfigurationBuilder builder = new CoreConfigurationBuilder();
            builder.setBuildConfigClass(BuildConfig.class);
            // Only these fields go into a report. CUSTOM_DATA carries the breadcrumbs plus the
            // "installer" and "splits" entries added at the end.
            List reportFields = Arrays.asList(new ReportField[]{ReportField.REPORT_ID,
                    ReportField.APP_VERSION_CODE,
                    ReportField.APP_VERSION_NAME,
                    ReportField.PACKAGE_NAME,
                    ReportField.PHONE_MODEL,
                    ReportField.BRAND,
                    ReportField.PRODUCT,
                    ReportField.ANDROID_VERSION,
                    ReportField.TOTAL_MEM_SIZE,
                    ReportField.AVAILABLE_MEM_SIZE,
                    ReportField.CUSTOM_DATA,
                    ReportField.IS_SILENT,
                    ReportField.STACK_TRACE,
                    ReportField.USER_APP_START_DATE,
                    ReportField.USER_CRASH_DATE,
                    ReportField.INSTALLATION_ID,
                    ReportField.SHARED_PREFERENCES});
            builder.setReportContent(reportFields);
            builder.setReportFormat(StringFormat.JSON);

            HttpSenderConfigurationBuilder http = new HttpSenderConfigurationBuilder();
            http.setUri("https://crash.example/crash_report/acra-metronome");
            http.setHttpMethod(HttpSender.Method.PUT);
            http.setBasicAuthLogin("YOUR_LOGIN");
            http.setBasicAuthPassword("YOUR_PASSWORD");
            // The same TRUE switches on both the HTTP sender and the limiter.
            Boolean enabled = Boolean.TRUE;
            http.setEnabled(enabled);

            // Only the stack-trace limit is set, to 5.
            LimiterConfigurationBuilder limiter = new LimiterConfigurationBuilder();
            limiter.setStacktraceLimit(5);
            limiter.setEnabled(enabled);

            // Both settings objects reach the report configuration as plugin configurations, in
            // this order. build() throws "uri must be assigned." without a uri.
            List plugins = Arrays.asList(new Configuration[]{http.build(), limiter.build()});
            builder.setPluginConfigurations(plugins);

            // ACRA.init reads "acra.enable" / "acra.disable" from the preferences, installs the
            // reporter (none in the sender process) and warns on a repeated init.
            ACRA.init(this, builder);

            ErrorReporter reporter = ACRA.getErrorReporter();

            reporter.putCustomData("installer", getInstaller());
            // splitNames exists only from API 26. Arrays.toString(null) gives "null", so older
            // devices, and apps without splits, record "null".
            reporter.putCustomData("splits", Arrays.toString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? getApplicationInfo().splitNames
                    : null));
        } catch (RuntimeException e) {
            // sneakyThrow never returns. This throw only lets the method end without a normal
            // exit.
            throw AcraApplication.<RuntimeException>sneakyThrow(e);
        }
    }

    @NonNull
    private String getInstaller() {
        PackageManager pm = getPackageManager();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // getInstallSourceInfo is used from API 30. Older versions use
                // getInstallerPackageName.
                return String.valueOf(pm.getInstallSourceInfo(getPackageName()).getInstallingPackageName());
            }
            return String.valueOf(pm.getInstallerPackageName(getPackageName()));
        } catch (Exception e) {
            return "error: " + e;
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site. The unchecked cast is erased, so the
        // original exception object propagates as it is.
        throw (T) thrown;
    }
}
