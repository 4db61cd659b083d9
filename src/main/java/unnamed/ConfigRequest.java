/*
 * Immutable value object; the tenant id is fixed at construction and passed on exactly as given.
 */
package unnamed;

/**
 * Request for the project's reCAPTCHA configuration, sent through the auth API client
 * (MultiTypeHolder.getTokenTask) for the tenant in `tenantId` (may be null).
 */
public final class ConfigRequest {
    public final String tenantId;

    public ConfigRequest(String tenantId) {
        this.tenantId = tenantId;
    }
}
