/*
 * Sends queued event files to an ingest endpoint one by one, and deletes or keeps each file
 * depending on the HTTP outcome. uploadPending first drops files past the age limit and trims the
 * queue to MAX_FILES. It then walks the remaining files through uploadToIngest, which reads a
 * file, enriches it via enrichPayload, gzips it and posts it. Every pass updates failureCount,
 * which scheduleBackoff turns into nextAttemptAt, the earliest time for another attempt.
 * runArchiveRetentionIfNeeded repeats only the pruning steps and sends nothing.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPOutputStream;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Uploads queued event files to the ingest endpoint, backing off after failures. */
public final class IngestUploader {
  /**
   * Queue size cap; when exceeded, the first entries returned by listQueued are deleted until this
   * many remain.
   */
  private static final int MAX_FILES = 200;
  /**
   * Number of consecutive retryable failures that ends an upload pass early.
   */
  private static final int MAX_ATTEMPTS = 3;
  private static final long BACKOFF_BASE_MS = 500;
  private static final long BACKOFF_MAX_MS = 30_000;
  // Queued files older than two weeks are discarded without being sent.
  private static final long MAX_FILE_AGE_MS = 14L * 24 * 60 * 60 * 1000;
  /**
   * Used both as the content-type header and as the request body's media type.
   */
  public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json");

  public final TrailStore fileQueue;
  public final AppSetIdCache appSetIdCache;
  public final InstallInfoProvider installInfoProvider;
  public final ScheduledThreadPoolExecutor executor;
  public final HttpUrl endpoint;
  public final String authorization;
  public OkHttpClient httpClient;

  public ScheduledFuture<?> retryTask;
  /**
   * Passes in a row that ended with a retryable failure and no success; reset to 0 by any other
   * pass.
   */
  public int failureCount;
  /**
   * Measured on the elapsedRealtime clock; 0 means no wait is pending.
   */
  public long nextAttemptAt;
  public boolean hadFailure;

  public IngestUploader(
      ContextSource contextSource,
      TrailStore fileQueue,
      AppSetIdCache appSetIdCache,
      InstallInfoProvider installInfoProvider,
      ScheduledThreadPoolExecutor executor) {
    this.fileQueue = fileQueue;
    this.appSetIdCache = appSetIdCache;
    this.installInfoProvider = installInfoProvider;
    this.executor = executor;
    HttpUrl baseUrl = HttpUrl.get("https://telemetry.example/ingest");
    HttpUrl.Builder urlBuilder = baseUrl.newBuilder();
    List<String> segments = baseUrl.pathSegments();
    // Drop trailing empty segments so "metronome" is appended as a child of the last real one.
    for (int i = segments.size() - 1; i >= 0 && segments.get(i).isEmpty(); i--) {
      urlBuilder.removePathSegment(i);
    }
    // Strips trailing empty segments first, so a base path ending in "/" yields ".../metronome"
    // rather than an empty segment before it.
    urlBuilder.addPathSegment("metronome");
    this.endpoint = urlBuilder.build();
    // The Basic authorization header value is computed once here and reused on every request.
    this.authorization = Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", StandardCharsets.ISO_8859_1);
  }

  /**
   * Turns failureCount into an absolute retry time; a zero or negative count clears the wait.
   */
  public void scheduleBackoff() {
    if (failureCount <= 0) {
      nextAttemptAt = 0;
      return;
    }
    // The shift is capped at 6 to bound the doubling, e.g. count 1 gives 1000 ms, count 3 gives
    // 4000 ms, and count 6 gives 32000 ms, clamped to 30000 ms, so counts of 6 and above all wait
    // 30 s.
    long delay = Math.min(BACKOFF_MAX_MS, BACKOFF_BASE_MS * (1L << Math.min(failureCount, 6)));
    // elapsedRealtime is monotonic since boot, so changes to the wall clock do not shorten or
    // stretch the wait.
    nextAttemptAt = SystemClock.elapsedRealtime() + delay;
  }

  /**
   * Builds the client on first use and caches it; all four timeouts are 30 s, and callTimeout
   * bounds the whole call end to end.
   */
  public OkHttpClient getHttpClient() {
    OkHttpClient client = httpClient;
    if (client == null) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      builder.connectTimeout(30_000L, unit);
      builder.readTimeout(30_000L, unit);
      builder.writeTimeout(30_000L, unit);
      builder.callTimeout(30_000L, unit);
      httpClient = client = new OkHttpClient(builder);
    }
    return client;
  }

  public void uploadPending() {
    // Wall-clock time, because it is compared with File.lastModified.
    long cutoff = System.currentTimeMillis() - MAX_FILE_AGE_MS;
    File[] candidates = fileQueue.queueDir.listFiles(new QueueFileFilter(1));
    // listFiles returns null if the directory is missing or cannot be listed, in which case the
    // age pruning is skipped.
    if (candidates != null) {
      for (File candidate : candidates) {
        if (candidate.lastModified() < cutoff) {
          fileQueue.deleteFile(candidate);
        }
      }
    }
    // Listed again after the age deletions so the count covers only the files that remain.
    List<File> all = fileQueue.listQueued();
    if (all.size() > MAX_FILES) {
      int excess = all.size() - MAX_FILES;
      for (int i = 0; i < excess; i++) fileQueue.deleteFile(all.get(i));
    }
    int consecutiveRetries = 0;
    boolean anyRetry = false;
    boolean anySuccess = false;
    // A fresh listing, so files trimmed above are not uploaded.
    for (File file : fileQueue.listQueued()) {
      switch (uploadToIngest(file)) {
        case SUCCESS:
          fileQueue.deleteFile(file);
          anySuccess = true;
          consecutiveRetries = 0;
          break;
        case SKIP_ON_FAILURE:
          anyRetry = true;
          // Stop the pass after several consecutive retryable failures.
          if (++consecutiveRetries >= MAX_ATTEMPTS) {
            // A success earlier in the pass resets the count; otherwise it grows, e.g. from 2 to
            // 3, giving a 4000 ms wait.
            failureCount = anySuccess ? 0 : failureCount + 1;
            scheduleBackoff();
            return;
          }
          break;
        case RETURN:
          // Rejected or unreadable payloads are dropped; retrying will not fix them.
          fileQueue.deleteFile(file);
          consecutiveRetries = 0;
          break;
      }
    }
    // A pass with retries but no success increments the count, while an empty queue or a pass of
    // only drops resets it to 0.
    failureCount = (anyRetry && !anySuccess) ? failureCount + 1 : 0;
    scheduleBackoff();
  }

  // Adds the app set ID and install info, when available, to a JSON object payload.
  // Payloads that are not a JSON object (or not valid JSON) are returned unchanged.
  /**
   * Archive retention, run after a session is archived: drops queued files past the age limit,
   * then the oldest beyond MAX_FILES. Sends nothing.
   */
  public void runArchiveRetentionIfNeeded() {
    // Same pruning steps as the start of uploadPending; keep the two in step.
    long cutoff = System.currentTimeMillis() - MAX_FILE_AGE_MS;
    File[] candidates = fileQueue.queueDir.listFiles(new QueueFileFilter(1));
    if (candidates != null) {
      for (File candidate : candidates) {
        if (candidate.lastModified() < cutoff) {
          fileQueue.deleteFile(candidate);
        }
      }
    }
    List<File> all = fileQueue.listQueued();
    if (all.size() > MAX_FILES) {
      int excess = all.size() - MAX_FILES;
      for (int i = 0; i < excess; i++) fileQueue.deleteFile(all.get(i));
    }
  }

  /**
   * Caches the app set ID after the first successful lookup. The synchronized block makes only one
   * thread wait, for up to 2 s, on the lookup. Later threads reuse its result or skip the lookup
   * until retryAt.
   */
  public byte[] enrichPayload(byte[] json) {
    AppSetIdCache cache = appSetIdCache;
    String appSetId = cache.appSetId;
    if (appSetId == null) {
      synchronized (cache) {
        if (cache.appSetId != null) {
          appSetId = cache.appSetId;
        } else if (SystemClock.elapsedRealtime() >= cache.retryAt) {
          try {
            cache.appSetId =
                ((AppSetIdInfo)
                        Tasks.await(AppSet.getClient(cache.context).getAppSetIdInfo(), 2000L, TimeUnit.MILLISECONDS))
                    .getId();
            appSetId = cache.appSetId;
          } catch (ExecutionException
              | InterruptedException
              | TimeoutException
              | RuntimeException e) {
            // The interrupt is caught here, so the thread's interrupt flag is restored for
            // callers.
            if (e instanceof InterruptedException) {
              Thread.currentThread().interrupt();
            }
            // Wait a minute before asking for the ID again.
            cache.retryAt = SystemClock.elapsedRealtime() + 60_000L;
          }
        }
      }
    }
    JSONObject installInfo = installInfoProvider.getInstallInfo();
    // With nothing to add, the bytes are returned without parsing.
    if (appSetId == null && installInfo == null) return json;
    try {
      // nextValue reads only the first JSON value; arrays, strings and numbers fall through
      // unchanged.
      Object parsed = new JSONTokener(new String(json, StandardCharsets.UTF_8)).nextValue();
      if (parsed instanceof JSONObject) {
        JSONObject root = (JSONObject) parsed;
        if (appSetId != null) root.put("app_set_id", appSetId);
        if (installInfo != null) root.put("install", installInfo);
        return root.toString().getBytes(StandardCharsets.UTF_8);
      }
    } catch (JSONException | RuntimeException unused) {
      // Not a JSON object as expected — send it unchanged.
    }
    return json;
  }

  private UploadResult uploadToIngest(File file) {
    byte[] body;
    try {
      byte[] json = enrichPayload(Files.readAllBytes(file.toPath()));
      // Only an initial capacity guess of a quarter of the input, at least 64 bytes; the buffer
      // grows as needed.
      ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.max(64, json.length / 4));
      // Closing the gzip stream writes its trailer, so the bytes must be read after this block
      // ends.
      try (OutputStream gz = new GZIPOutputStream(buf)) {
        gz.write(json);
      }
      body = buf.toByteArray();
    } catch (IOException unused) {
      // The file could not be read or compressed; it is dropped.
      return UploadResult.RETURN;
    }
    Request.Builder reqBuilder = new Request.Builder().url(endpoint);
    reqBuilder.addHeader("authorization", authorization);
    reqBuilder.addHeader("content-type", JSON_MEDIA_TYPE.toString());
    reqBuilder.addHeader("content-encoding", "gzip");
    Request req = reqBuilder.post(RequestBody.create(body, JSON_MEDIA_TYPE)).build();
    // The try-with-resources closes the response so its connection is released.
    try (Response resp = getHttpClient().newCall(req).execute()) {
      int code = resp.code();
      if (code >= 200 && code < 300) return UploadResult.SUCCESS;
      // Timeouts, rate limits and server errors are kept for retry; any other status, such as 400
      // or 404, drops the file.
      if (code == 408 || code == 429 || code >= 500) return UploadResult.SKIP_ON_FAILURE;
      return UploadResult.RETURN;
    } catch (IOException unused) {
      // Network failure — retry later.
      return UploadResult.SKIP_ON_FAILURE;
    }
  }

  /** Outcome of a single upload attempt. */
  private enum UploadResult {
    SUCCESS,
    /**
     * File is kept and counts toward the consecutive-failure limit.
     */
    SKIP_ON_FAILURE,
    /**
     * File is deleted and the consecutive-failure count resets.
     */
    RETURN
  }
}
