/*
 * Keeps remote settings on top of SharedPreferences. checkForUpdates starts a background task at
 * most every 12 hours, and fetchRemoteSettings downloads and parses a JSON map. isInSample
 * compares a stored random bucket with a rate read from the in-memory cache. Preference keys are
 * the trimmed Base64 form of readable names.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;

public final class RemoteSettings {

  public static final String KEY_LAST_CHECK = encodeKey("s3lastcheck");

  public final SharedPreferences prefs;
  public final ConcurrentHashMap cache = new ConcurrentHashMap();

  public RemoteSettings(SharedPreferences prefs) {
    this.prefs = prefs;
  }
  public final void checkForUpdates(final ErrorCallback listener) {
    // A missing timestamp reads as 0, so a first call starts the thread.
    long lastCheck = prefs.getLong(KEY_LAST_CHECK, 0L);
    long now = System.currentTimeMillis();
    if (now - lastCheck > 43200000L) { // 12 hours

      // The task runs on a new thread, so this method returns without waiting for it.
      Thread thread = new Thread(new PrefsTaskRunner(10, this, listener));
      thread.start();
    }
  }

  public static HashMap fetchRemoteSettings() throws IOException, JSONException {
    URL url = new URL("https://settings.metronome.example/metronome_settings_5_5_3.json");
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    // With 15 s timeouts, a stalled server makes connecting or reading throw instead of blocking
    // forever.
    connection.setConnectTimeout(15000);
    connection.setReadTimeout(15000);
    // The stream is closed by try-with-resources and the connection is disconnected in finally,
    // even when parsing throws.
    try (InputStream in = connection.getInputStream()) {
      return JsonParser.parseToMap(in);
    } finally {
      connection.disconnect();
    }
  }

  public static String encodeKey(String key) {
    // Flag 0 is Base64.DEFAULT, which can end the output with a newline; trim strips it from the
    // ends.
    return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), 0).trim();
  }

  public final boolean isInSample(String experimentKey) {
    BucketValues values = new BucketValues();
    String bucketKey = encodeKey(experimentKey.concat("_bucket"));
    SharedPreferences prefs = this.prefs;

    // The bucket is drawn once per experiment from Math.random (0 ≤ x < 1) and then kept, so a
    // device gets the same answer while the rate is unchanged.
    if (!prefs.contains(bucketKey)) {
      prefs.edit()
          .putFloat(bucketKey, (float) Math.random())
          .apply();
    }

    values.position = prefs.getFloat(bucketKey, 1f);

    try {

      String cachedValue = getCachedValue(experimentKey);
      // A missing or unparseable value gives rate 0, which keeps the device out.
      values.rate = cachedValue == null ? 0f : Float.valueOf(cachedValue);

    } catch (NumberFormatException e) {
      values.rate = 0f;
    }
    float bucket = values.rate;
    // For example, position 0.3 with rate 0.5 gives true, while rate 0.0005 fails the 0.001 floor
    // and gives false for any position.
    return (bucket >= 0.001d) && (values.position <= bucket);
  }

  public final String getCachedValue(String key) {

    // Returns null for an absent key; a non-String value makes the cast throw ClassCastException.
    Object value = this.cache.get(key);
    return (String) value;
  }
}
