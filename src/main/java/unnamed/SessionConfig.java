/*
 * Holds mutable, serializable settings for one session: timeouts, flags, extras and two optional
 * TargetConfig entries. The target-dependent getters all go through useSecondaryTarget. It picks
 * the secondary target only when sourceType is 1, that target exists with a non-empty url and the
 * device runs Android O or later. Otherwise those getters read the primary target and fall back to
 * null, zero or true when it is absent. The state field drives isInitialized and isReady.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class SessionConfig implements Serializable {
    private int state;

    private String targetUrlValue;

    private boolean enabled;
    public String adUnitId;
    public int sizeLimit;
    private int refreshInterval;
    private boolean priority;
    private boolean preloadEnabled;
    private String userAgent;
    /**
     * The request, connect and read timeouts each default to 10000, and bufferSize to 204800.
     */
    private int requestTimeout = 10000;
    private int bufferSize = 204800;

    private long timestamp;
    private boolean active;
    private int minimum;
    private boolean verified;
    private int fetchCount = 0;
    private int retryCount = 0;
    private int minimumSize = 0;
    private int sourceType = 0;
    /**
     * Read and written by getExtra and putExtra, which synchronize on this instance.
     */
    public final java.util.HashMap<String, Object> extras = new HashMap();
    private int connectTimeout = 10000;
    private int readTimeout = 10000;

    public int priorityLevel = 1;
    /**
     * -1 means no explicit ratio; getRatio returns -1 in that case.
     */
    protected float ratio = -1.0F;
    private TargetConfig primaryTarget;
    private TargetConfig secondaryTarget;
    private JSONObject pitayaConfig = new JSONObject();
    private int pingInterval = 0;
    private String cacheDir;
    private final int kind;

    public SessionConfig(String cacheDir, TargetConfig primaryTarget, TargetConfig secondaryTarget, int minimumSize, int sourceType, int kind) {
        this.cacheDir = cacheDir;
        this.primaryTarget = primaryTarget;
        this.secondaryTarget = secondaryTarget;
        this.minimumSize = minimumSize;
        this.sourceType = sourceType;
        this.kind = kind;
    }

    public int getKind() {
        return this.kind;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns 0 when pitayaConfig has no pitaya_cache_size key.
     */
    public int getPitayaCacheSize() {
        return this.pitayaConfig.optInt("pitaya_cache_size", 0);
    }

    public TargetConfig getSecondaryTarget() {
        return this.secondaryTarget;
    }

    /**
     * With sourceType 1 and a secondary url set on API 26 or later this returns the secondary url.
     * With sourceType 0 it returns the primary url, or null if there is no primary target.
     * setTargetUrl does not change the result, since it writes targetUrlValue.
     */
    public String getTargetUrl() {
        if (this.useSecondaryTarget()) {
            return this.secondaryTarget.url;
        } else {
            return this.primaryTarget != null ? this.primaryTarget.url : null;
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public int getRefreshInterval() {
        return this.refreshInterval;
    }

    public boolean isPreloadEnabled() {
        return this.preloadEnabled;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Reads the field minimum that setPriority writes, not the minimumSize returned by getMinimum.
     */
    public int getPriority() {
        return this.minimum;
    }

    public int getTargetVersion() {
        if (this.useSecondaryTarget()) {
            return this.secondaryTarget.getVersion();
        } else {
            return this.primaryTarget != null ? this.primaryTarget.getVersion() : 0;
        }
    }

    public synchronized Object getExtra(String key) {
        return this.extras.get(key);
    }

    public long getTargetTime() {
        if (this.useSecondaryTarget()) {
            return this.secondaryTarget.time;
        } else {
            return this.primaryTarget != null ? this.primaryTarget.time : 0L;
        }
    }

    /**
     * Reads the boolean field named priority, which setAutoRefresh writes.
     */
    public boolean isAutoRefresh() {
        return this.priority;
    }

    public int getMinimum() {
        return this.minimumSize;
    }

    public boolean isTargetFree() {
        // A missing primary target counts as free, so this is true when neither target applies.
        return this.useSecondaryTarget() ? this.secondaryTarget.cost == 0 : (this.primaryTarget != null ? this.primaryTarget.cost == 0 : true);
    }

    public JSONObject getPitayaConfig() {
        return this.pitayaConfig;
    }

    /**
     * The getClass calls yield nothing that is used, so the result is -1 unless ratio holds
     * another value.
     */
    public float getRatio() {
        if (this.ratio != -1) {
            return this.ratio;
        } else if (this.useSecondaryTarget()) {
            this.secondaryTarget.getClass();
            return -1.0F;
        } else {
            if (this.primaryTarget != null) {
                this.primaryTarget.getClass();
            }
            return -1.0F;
        }
    }

    public int getRequestTimeout() {
        return this.requestTimeout;
    }

    public TargetConfig getPrimaryTarget() {
        return this.primaryTarget;
    }

    /**
     * Returns null when either the cache directory or the target key is missing; otherwise it
     * returns a file named by the key inside cacheDir.
     */
    public File getCacheFile() {
        String key = this.getTargetKey();
        return this.cacheDir != null && key != null ? new File(this.cacheDir, key) : null;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public String getTargetKey() {
        if (this.useSecondaryTarget()) {
            return this.secondaryTarget.getKey();
        } else {
            return this.primaryTarget != null ? this.primaryTarget.getKey() : null;
        }
    }

    public int getPingInterval() {
        return this.pingInterval;
    }

    public boolean useSecondaryTarget() {
        // Android O is API level 26; on older devices the primary target is always used, even when
        // sourceType is 1.
        return this.sourceType == 1 && this.secondaryTarget != null && !TextUtils.isEmpty(this.secondaryTarget.url) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public boolean isInitialized() {
        // States 1 and 2 both count as initialized, but only 2 counts as ready, so isReady implies
        // isInitialized.
        int currentState = this.state;
        return currentState == 1 || currentState == 2;
    }

    public boolean isReady() {
        return this.state == 2;
    }

    public void setPingInterval(int pingInterval) {
        this.pingInterval = pingInterval;
    }

    public void setPriority(int priority) {
        this.minimum = priority;
    }

    public void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrlValue = targetUrl;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setSizeLimit(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.priority = autoRefresh;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCacheDir() {
        return this.cacheDir;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public synchronized void putExtra(String key, Object value) {
        this.extras.put(key, value);
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
