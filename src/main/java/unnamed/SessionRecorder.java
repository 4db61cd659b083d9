package unnamed;

import android.os.SystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session-level lifecycle: start/restart, persist active.json, and the 30-min inactivity
 * boundary.
 */
public final class SessionRecorder {

  /**
   * 30 × 60 × 1000 = 1,800,000 ms of inactivity before a session expires.
   */
  private static final long DEFAULT_TIMEOUT_MS = 30L * 60L * 1000L;
  private static final long FLUSH_DELAY_MS = 500L;

  public final TrailStore storage;
  public final InstallIdStore installIds;
  public final DeviceCategoryProvider deviceCategories;
  public final DeviceInfoProvider deviceInfos;
  public final ScheduledThreadPoolExecutor scheduler;
  public final SessionHost host;

  public JSONObject session;
  public ScheduledFuture flushTask;
  public long lastActiveElapsed = -1L;
  public boolean dirty;
  // While true, inactivity never expires the session.
  public boolean paused = false;
  public boolean ended = false;

  public SessionRecorder(
      ContextSource contextSource,
      TrailStore storage,
      InstallIdStore installIds,
      DeviceCategoryProvider deviceCategories,
      DeviceInfoProvider deviceInfos,
      ScheduledThreadPoolExecutor scheduler,
      SessionHost host) {
    this.storage = storage;
    this.installIds = installIds;
    this.deviceCategories = deviceCategories;
    this.deviceInfos = deviceInfos;
    this.scheduler = scheduler;
    this.host = host;
  }

  /** Expires a stale session first, then appends the event to the active session. */
  public final void recordActivity(String eventName) {
    // Expiry runs first, so an event after a long gap lands in the fresh session rather than the
    // stale one.
    expireIfStale();
    if (session == null) {
      return;
    }
    try {
      JSONArray events = session.getJSONArray("events");
      // Past 500 stored events, further events only bump events_capped, while still counting as
      // activity so the session stays alive and gets flushed.
      if (events.length() >= 500) {
        JSONObject counters = session.getJSONObject("counters");
        counters.put("events_capped", counters.optLong("events_capped", 0) + 1);
        lastActiveElapsed = SystemClock.elapsedRealtime();
        scheduleFlush();
        return;
      }
      JSONObject event = new JSONObject();
      // Wall-clock time sourced explicitly from System.currentTimeMillis.
      long now = System.currentTimeMillis();
      event.put("time", ((SimpleDateFormat) DateFormats.ISO.get()).format(new Date(now)));
      event.put("event", eventName);
      events.put(event);
    } catch (JSONException e) {
      return;
    }
    lastActiveElapsed = SystemClock.elapsedRealtime();
    scheduleFlush();
  }

  /** Archives the active session, then starts a fresh one with the given entitlement. */
  public final void endSession(String entitlement) {
    if (session == null) {
      return;
    }
    // Read the id before persisting and clearing, since archiveActive needs it after session is
    // gone.
    String sessionId = session.optString("session_id", "");
    // Write the latest state before archiving; this also cancels any pending flush so it cannot
    // rewrite active.json later.
    persistSession();
    storage.archiveActive(sessionId);
    session = null;
    // -1 keeps expireIfStale inert until startSession sets a fresh timestamp.
    lastActiveElapsed = -1L;
    final IngestUploader upload = (IngestUploader) host.uploader;
    // Retention runs on the uploader's executor, off the caller's thread.
    upload.executor.execute(upload::runArchiveRetentionIfNeeded);
    startSession(entitlement);
  }

  /** Writes the active session to active.json if it changed since the last write. */
  public final void persistSession() {
    // cancel(false) lets an already running flush finish; the scheduled flush itself comes through
    // here and clears the handle.
    if (flushTask != null) {
      flushTask.cancel(false);
      flushTask = null;
    }
    if (!dirty) {
      return;
    }
    final JSONObject current = session;
    if (current == null) {
      dirty = false;
      return;
    }
    // Cleared before writing, so a failed write is not retried until the next change marks the
    // session dirty again.
    dirty = false;
    try {
      Files.write(
          new File(storage.trailDir, "active.json").toPath(),
          current.toString().getBytes(StandardCharsets.UTF_8));
    } catch (Exception ignored) {
      // persistSession swallows any write failure and keeps the in-memory session intact.
    }
  }

  /** Marks dirty and schedules one coalesced flush ~500 ms out (no-op while one is pending). */
  public final void scheduleFlush() {
    dirty = true;
    // flushTask stays set until persistSession runs, so bursts of activity share one write.
    if (flushTask != null) {
      return;
    }
    flushTask = scheduler.schedule(this::persistSession, FLUSH_DELAY_MS, TimeUnit.MILLISECONDS);
  }

  /** Starts a fresh session with the given entitlement and schedules it to be written. */
  public final void startSession(String entitlement) {
    // Wall-clock time sourced explicitly from System.currentTimeMillis.
    long now = System.currentTimeMillis();
    try {
      JSONObject newSession = new JSONObject();
      newSession.put("schema_version", 1);
      newSession.put("session_id", UUID.randomUUID().toString());
      // Double-checked load: loadInstallId runs at most once even when several threads start
      // sessions.
      String installId = installIds.installId;
      if (installId == null) {
        // Load the install id once, under the store's lock.
        synchronized (installIds) {
          if (installIds.installId != null) {
            installId = installIds.installId;
          } else {
            installIds.installId = installIds.loadInstallId();
            installId = installIds.installId;
          }
        }
      }
      newSession.put("install_id", installId);
      newSession.put("app_set_id", JSONObject.NULL);
      newSession.put("app_version", "7.6.3");
      newSession.put("platform", "android");
      // device_category
      Object category = deviceCategories.getDeviceCategory();
      newSession.put("device_category", category != null ? category : JSONObject.NULL);
      // device_manufacturer/_model, os_version/sdk_int, kernel_version
      final DeviceInfo info = deviceInfos.getDeviceInfo();
      newSession.put(
          "device_manufacturer", info.manufacturer != null ? info.manufacturer : JSONObject.NULL);
      newSession.put("device_model", info.model != null ? info.model : JSONObject.NULL);
      newSession.put("os_version", info.osVersion != null ? info.osVersion : JSONObject.NULL);
      newSession.put("sdk_int", info.sdkInt);
      newSession.put(
          "kernel_version", info.kernelVersion != null ? info.kernelVersion : JSONObject.NULL);
      newSession.put(
          "started_at", ((SimpleDateFormat) DateFormats.ISO.get()).format(new Date(now)));
      // getOffset returns milliseconds; UTC+5:30 gives 19,800,000 / 60000 = 330.
      newSession.put("tz_offset_minutes", TimeZone.getDefault().getOffset(now) / 60000);
      newSession.put("entitlement", entitlement != null ? entitlement : JSONObject.NULL);
      newSession.put("events", new JSONArray());
      newSession.put("counters", new JSONObject());
      session = newSession;
    } catch (JSONException e) {
      // On failure session keeps its previous value, which is null after endSession, and no flush
      // is scheduled.
      return;
    }
    lastActiveElapsed = SystemClock.elapsedRealtime();
    scheduleFlush();
  }

  /**
   * Inactivity check: ends and restarts the session when more than 30 minutes passed since the
   * last activity, unless paused. Returns true when a session expired.
   */
  public final boolean expireIfStale() {
    // Elapsed realtime is unaffected by wall-clock changes; exactly 30 minutes does not expire,
    // only strictly more.
    if (paused
        || session == null
        || lastActiveElapsed < 0
        || SystemClock.elapsedRealtime() - lastActiveElapsed <= DEFAULT_TIMEOUT_MS) {
      return false;
    }
    // A missing or JSON-null entitlement carries over as Java null and is stored as JSON null
    // again.
    String entitlement =
        session.has("entitlement") && !session.isNull("entitlement")
            ? session.optString("entitlement", null)
            : null;
    endSession(entitlement);
    return true;
  }
}
