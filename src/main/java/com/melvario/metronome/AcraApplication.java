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
import org.acra.sender.HttpSender$Method;

import unnamed.AcraCore;
import unnamed.Checks;
import unnamed.ConfigBuilder;
import unnamed.ConstructorMarker;
import unnamed.DisabledReporterHandler;
import unnamed.HttpSenderConfig;
import unnamed.HttpSenderSettings;
import unnamed.LimiterConfig;
import unnamed.LimiterSettings;
import unnamed.Lists;
import unnamed.PluginSource;
import unnamed.PropertyRef;
import unnamed.ReportConfiguration;
import unnamed.ReportPlugin;
import unnamed.ReportSenderClass;
import unnamed.ReporterLoader;
import unnamed.Strings;
import unnamed.ToggleErrorReporter;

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
     * Goes through whatever reporter AcraCore.errorReporter holds at call time. That is the field
     * attachBaseContext may have replaced.
     */
    public static void reportException(Exception e) {
        AcraCore.errorReporter.b(e);
    }

    /**
     * Synchronized because the ++ on breadcrumbCount and the ArrayDeque are not safe to use from
     * several threads at once.
     */
    public static synchronized void addBreadcrumb(String tag) {
        // The key carries the sequence number and the time, and the tag is stored as the value.
        // Repeating the same tag therefore never overwrites an earlier breadcrumb.
        final String crumb = "Event " + breadcrumbCount++ + " at " + System.currentTimeMillis();
        AcraCore.errorReporter.putCustomData(crumb, tag);
        breadcrumbs.addLast(crumb);
        // Example: the 101st call adds the key "Event 100 at …", the size becomes 101, and the key
        // starting "Event 0 at" is removed and handed to the reporter.
        while (breadcrumbs.size() > MAX_BREADCRUMBS) {
            AcraCore.errorReporter.c(breadcrumbs.removeFirst());
        }
    }

    /**
     * Final, so subclasses cannot skip this setup. Reflection failures from getConstructor or
     * newInstance are caught at the end and rethrown unchanged.
     */
    @Override
    public final void attachBaseContext(Context base) {
        try {
            // Must run first, because getSharedPreferences, getPackageManager and
            // getApplicationInfo below need the base context.
            super.attachBaseContext(base);

            // Under Robolectric, setup stops here. AcraCore.errorReporter keeps its initial value,
            // and the static helpers call into that.
            if ("robolectric".equals(Build.FINGERPRINT)) {
                return;
            }

            ConfigBuilder builder = new ConfigBuilder();
            PropertyRef[] properties = ConfigBuilder.PROPERTIES;
            // Each PROPERTIES index must match the property it is paired with. The same index is
            // used again when the value is read back, for example 14 here and when reading
            // senderClass.
            builder.reportSenderClass.setValue(builder, properties[14], ReportSenderClass.class);
            // Only these fields go into a report. CUSTOM_DATA carries the breadcrumbs plus the
            // "installer" and "splits" entries added at the end.
            List reportFields = Lists.of(new ReportField[]{ReportField.REPORT_ID,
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
            builder.reportContent.setValue(builder, properties[5], reportFields);
            builder.reportFormat.setValue(builder, properties[24], StringFormat.JSON);

            HttpSenderConfig http = new HttpSenderConfig();
            http.uri = "https://crash.example/crash_report/acra-metronome";
            PropertyRef[] httpProperties = HttpSenderConfig.PROPERTIES;
            http.httpMethod.setValue(http, httpProperties[3], HttpSender$Method.PUT);
            http.basicAuthLogin.setValue(http, httpProperties[1], "YOUR_LOGIN");
            http.basicAuthPassword.setValue(http, httpProperties[2], "YOUR_PASSWORD");
            // The same TRUE switches on both the HTTP sender and the limiter.
            Boolean enabled = Boolean.TRUE;
            http.enabled.setValue(http, httpProperties[0], enabled);
            // The uri is assigned just above, so this branch is not taken as written. If it were
            // taken and Checks.fail returned, no reporter would be installed.
            if (http.uri == null) {
                Checks.fail("uri must be assigned.");
                return;
            }

            // The settings objects are created through their generated constructors,
            // which take every value plus a mask of unset values.
            Class<Boolean> boolType = boolean.class;
            Class<Integer> intType = int.class;
            // The parameter types must match the constructor exactly and in order. Otherwise
            // getConstructor throws NoSuchMethodException, which is rethrown from
            // attachBaseContext.
            Constructor<HttpSenderSettings> httpConstructor = HttpSenderSettings.class.getConstructor(
                    boolType, String.class, String.class, String.class, HttpSender$Method.class, intType, intType,
                    boolType, Class.class, String.class, Integer.class, String.class, boolType, boolType,
                    List.class, Map.class, intType, ConstructorMarker.class);
            // Properties never set read back as null. Boxed values for primitive parameters fall
            // back to false or 0, because a null primitive argument makes newInstance throw
            // IllegalArgumentException.
            Boolean httpEnabled = (Boolean) http.enabled.getValue(http, httpProperties[0]);
            String login = (String) http.basicAuthLogin.getValue(http, httpProperties[1]);
            String password = (String) http.basicAuthPassword.getValue(http, httpProperties[2]);
            HttpSender$Method httpMethod = (HttpSender$Method) http.httpMethod.getValue(http, httpProperties[3]);
            Integer connectionTimeout = (Integer) http.connectionTimeout.getValue(http, httpProperties[4]);
            Integer socketTimeout = (Integer) http.socketTimeout.getValue(http, httpProperties[5]);
            Boolean dropReportsOnTimeout = (Boolean) http.dropReportsOnTimeout.getValue(http, httpProperties[6]);
            Class keyStoreFactoryClass = (Class) http.keyStoreFactoryClass.getValue(http, httpProperties[7]);
            String certificatePath = (String) http.certificatePath.getValue(http, httpProperties[8]);
            Integer resCertificate = (Integer) http.resCertificate.getValue(http, httpProperties[9]);
            String certificateType = (String) http.certificateType.getValue(http, httpProperties[10]);
            Boolean compress = (Boolean) http.compress.getValue(http, httpProperties[11]);
            Boolean chunked = (Boolean) http.chunked.getValue(http, httpProperties[12]);
            // The trailing null fills the ConstructorMarker parameter.
            HttpSenderSettings httpSettings = httpConstructor.newInstance(
                    httpEnabled != null ? httpEnabled : false,
                    http.uri,
                    login,
                    password,
                    httpMethod,
                    connectionTimeout != null ? connectionTimeout : 0,
                    socketTimeout != null ? socketTimeout : 0,
                    dropReportsOnTimeout != null ? dropReportsOnTimeout : false,
                    keyStoreFactoryClass,
                    certificatePath,
                    resCertificate,
                    certificateType,
                    compress != null ? compress : false,
                    chunked != null ? chunked : false,
                    (List) http.tlsProtocols.getValue(http, httpProperties[13]),
                    (Map) http.httpHeaders.getValue(http, httpProperties[14]),
                    http.defaultsMask,
                    null);

            LimiterConfig limiter = new LimiterConfig();
            PropertyRef[] limiterProperties = LimiterConfig.PROPERTIES;
            // Only the stack-trace limit is set, to 5. The limiter's other numeric values read
            // back as null and are passed as 0.
            limiter.stacktraceLimit.setValue(limiter, limiterProperties[4], 5);
            limiter.enabled.setValue(limiter, limiterProperties[0], enabled);
            Constructor<LimiterSettings> limiterConstructor = LimiterSettings.class.getConstructor(
                    boolType, TimeUnit.class, long.class, intType, intType, intType, intType, String.class,
                    boolType, boolType, intType, ConstructorMarker.class);
            Boolean limiterEnabled = (Boolean) limiter.enabled.getValue(limiter, limiterProperties[0]);
            TimeUnit periodUnit = (TimeUnit) limiter.periodUnit.getValue(limiter, limiterProperties[1]);
            Long period = (Long) limiter.period.getValue(limiter, limiterProperties[2]);
            Integer overallLimit = (Integer) limiter.overallLimit.getValue(limiter, limiterProperties[3]);
            Integer stacktraceLimit = (Integer) limiter.stacktraceLimit.getValue(limiter, limiterProperties[4]);
            Integer exceptionClassLimit = (Integer) limiter.exceptionClassLimit.getValue(limiter, limiterProperties[5]);
            Integer failedReportLimit = (Integer) limiter.failedReportLimit.getValue(limiter, limiterProperties[6]);
            String ignoredCrashToast = (String) limiter.ignoredCrashToast.getValue(limiter, limiterProperties[7]);
            Boolean deleteReportsOnAppUpdate =
                    (Boolean) limiter.deleteReportsOnAppUpdate.getValue(limiter, limiterProperties[8]);
            Boolean resetLimitsOnAppUpdate =
                    (Boolean) limiter.resetLimitsOnAppUpdate.getValue(limiter, limiterProperties[9]);
            LimiterSettings limiterSettings = limiterConstructor.newInstance(
                    limiterEnabled != null ? limiterEnabled : false,
                    periodUnit,
                    period != null ? period : 0L,
                    overallLimit != null ? overallLimit : 0,
                    stacktraceLimit != null ? stacktraceLimit : 0,
                    exceptionClassLimit != null ? exceptionClassLimit : 0,
                    failedReportLimit != null ? failedReportLimit : 0,
                    ignoredCrashToast,
                    deleteReportsOnAppUpdate != null ? deleteReportsOnAppUpdate : false,
                    resetLimitsOnAppUpdate != null ? resetLimitsOnAppUpdate : false,
                    limiter.defaultsMask,
                    null);

            // Both settings objects reach the report configuration as plugin configurations, in
            // this order.
            List plugins = Lists.of(new ReportPlugin[]{httpSettings, limiterSettings});
            builder.pluginConfigurations.setValue(builder, properties[27], plugins);
            ErrorReporter currentReporter = AcraCore.errorReporter;

            // This signature has 30 parameters, including the mask and the marker. It must stay in
            // step with the argument list below.
            Constructor<ReportConfiguration> configConstructor = ReportConfiguration.class.getConstructor(
                    String.class, boolType, List.class, intType, List.class, List.class, boolType, boolType,
                    List.class, boolType, boolType, boolType, List.class, List.class, Class.class, String.class,
                    intType, Directory.class, Class.class, boolType, List.class, Class.class, String.class,
                    String.class, StringFormat.class, boolType, PluginSource.class, List.class, intType,
                    ConstructorMarker.class);
            String sharedPreferencesName = (String) builder.sharedPreferencesName.getValue(builder, properties[0]);
            Boolean includeDropBoxSystemTags =
                    (Boolean) builder.includeDropBoxSystemTags.getValue(builder, properties[1]);
            List additionalDropBoxTags = (List) builder.additionalDropBoxTags.getValue(builder, properties[2]);
            Integer dropboxCollectionMinutes =
                    (Integer) builder.dropboxCollectionMinutes.getValue(builder, properties[3]);
            List logcatArguments = (List) builder.logcatArguments.getValue(builder, properties[4]);
            List reportContent = (List) builder.reportContent.getValue(builder, properties[5]);
            Boolean deleteUnapprovedReports =
                    (Boolean) builder.deleteUnapprovedReports.getValue(builder, properties[6]);
            Boolean deleteOldUnsentReports = (Boolean) builder.deleteOldUnsentReports.getValue(builder, properties[7]);
            List excludedPreferenceKeys = (List) builder.excludedPreferenceKeys.getValue(builder, properties[8]);
            Boolean alsoReportToAndroidFramework =
                    (Boolean) builder.alsoReportToAndroidFramework.getValue(builder, properties[9]);
            Boolean logcatFilterByPid = (Boolean) builder.logcatFilterByPid.getValue(builder, properties[10]);
            Boolean logcatReadNonBlocking = (Boolean) builder.logcatReadNonBlocking.getValue(builder, properties[11]);
            List additionalSharedPreferences =
                    (List) builder.additionalSharedPreferences.getValue(builder, properties[12]);
            List excludedSettingsKeys = (List) builder.excludedSettingsKeys.getValue(builder, properties[13]);
            Class senderClass = (Class) builder.reportSenderClass.getValue(builder, properties[14]);
            String applicationLogFile = (String) builder.applicationLogFile.getValue(builder, properties[15]);
            Integer applicationLogFileLines =
                    (Integer) builder.applicationLogFileLines.getValue(builder, properties[16]);
            Directory applicationLogFileDir = (Directory) builder.applicationLogFileDir.getValue(builder, properties[17]);
            Class retryPolicyClass = (Class) builder.retryPolicyClass.getValue(builder, properties[18]);
            Boolean stopServicesOnCrash = (Boolean) builder.stopServicesOnCrash.getValue(builder, properties[19]);
            List attachmentUris = (List) builder.attachmentUris.getValue(builder, properties[20]);
            Class attachmentUriProvider = (Class) builder.attachmentUriProvider.getValue(builder, properties[21]);
            String sendSuccessToast = (String) builder.sendSuccessToast.getValue(builder, properties[22]);
            String sendFailureToast = (String) builder.sendFailureToast.getValue(builder, properties[23]);
            StringFormat reportFormat = (StringFormat) builder.reportFormat.getValue(builder, properties[24]);
            Boolean parallel = (Boolean) builder.parallel.getValue(builder, properties[25]);
            ReportConfiguration reportConfiguration = configConstructor.newInstance(
                    sharedPreferencesName,
                    includeDropBoxSystemTags != null ? includeDropBoxSystemTags : false,
                    additionalDropBoxTags,
                    dropboxCollectionMinutes != null ? dropboxCollectionMinutes : 0,
                    logcatArguments,
                    reportContent,
                    deleteUnapprovedReports != null ? deleteUnapprovedReports : false,
                    deleteOldUnsentReports != null ? deleteOldUnsentReports : false,
                    excludedPreferenceKeys,
                    alsoReportToAndroidFramework != null ? alsoReportToAndroidFramework : false,
                    logcatFilterByPid != null ? logcatFilterByPid : false,
                    logcatReadNonBlocking != null ? logcatReadNonBlocking : false,
                    additionalSharedPreferences,
                    excludedSettingsKeys,
                    senderClass,
                    applicationLogFile,
                    applicationLogFileLines != null ? applicationLogFileLines : 0,
                    applicationLogFileDir,
                    retryPolicyClass,
                    stopServicesOnCrash != null ? stopServicesOnCrash : false,
                    attachmentUris,
                    attachmentUriProvider,
                    sendSuccessToast,
                    sendFailureToast,
                    reportFormat,
                    parallel != null ? parallel : false,
                    (PluginSource) builder.pluginSource.getValue(builder, properties[26]),
                    (List) builder.pluginConfigurations.getValue(builder, properties[27]),
                    builder.defaultsMask,
                    null);

            // Read before any reporter is replaced.
            boolean senderProcess = AcraCore.isSenderProcess();
            // On a repeated init, the default handler is first restored from the earlier
            // ToggleErrorReporter. The reporter is then replaced with an ErrorReporter proxy
            // backed by DisabledReporterHandler.
            if (AcraCore.errorReporter instanceof ToggleErrorReporter) {
                Log.w("j",
                        "ACRA#init called more than once. This might have unexpected side effects. Doing this outside of tests is discouraged.");
                Thread.setDefaultUncaughtExceptionHandler(
                        ((ToggleErrorReporter) AcraCore.errorReporter).defaultHandler);
                DisabledReporterHandler handler = new DisabledReporterHandler();
                AcraCore.errorReporter = (ErrorReporter) Proxy.newProxyInstance(
                        ReporterLoader.class.getClassLoader(), new Class[]{ErrorReporter.class}, handler);
            }

            String preferencesName = reportConfiguration.sharedPreferencesName;
            SharedPreferences prefs;
            // Mode 0 is MODE_PRIVATE. Without a configured name, the app's default preferences
            // file is used.
            if (preferencesName != null) {
                prefs = getSharedPreferences(preferencesName, 0);
            } else {
                prefs = PreferenceManager.getDefaultSharedPreferences(this);
            }
            // A sender process gets no ToggleErrorReporter. The reporter left from above is used
            // there.
            if (!senderProcess) {
                boolean reportingEnabled;
                try {
                    // "acra.enable" wins when present. Otherwise the result is the inverse of
                    // "acra.disable", so with neither key set reporting is enabled. Any exception,
                    // such as ClassCastException for a non-boolean value, also leaves reporting
                    // enabled.
                    reportingEnabled = prefs.getBoolean("acra.enable", !prefs.getBoolean("acra.disable", false));
                } catch (Exception e) {
                    reportingEnabled = true;
                }
                Log.i("j", Strings.concat("ACRA is ", reportingEnabled ? "enabled" : "disabled", " for ",
                        getPackageName(), ", initializing..."));
                ToggleErrorReporter toggleReporter =
                        new ToggleErrorReporter(this, reportConfiguration, reportingEnabled);
                AcraCore.errorReporter = toggleReporter;
                // Later writes to this preferences file are delivered to the new reporter.
                prefs.registerOnSharedPreferenceChangeListener(toggleReporter);
            }

            // Read again because the branches above may have replaced the reporter.
            ErrorReporter reporter = AcraCore.errorReporter;

            reporter.putCustomData("installer", getInstaller());
            // splitNames exists only from API 26. Arrays.toString(null) gives "null", so older
            // devices, and apps without splits, record "null".
            reporter.putCustomData("splits", Arrays.toString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? getApplicationInfo().splitNames
                    : null));
        } catch (ReflectiveOperationException e) {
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
