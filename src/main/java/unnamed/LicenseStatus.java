/*
 * Callers depend on the ordinal positions, so reordering the constants or inserting new ones
 * changes what those callers see.
 */
package unnamed;

/**
 * Licence state published by IapUnlockStatusManager. Callers switch on the ordinals: 1 is
 * STATUS_UNKNOWN (leave things as they are) and 3 is STATUS_UNLOCKED.
 */
public enum LicenseStatus {
    STATUS_LOCKED,
    STATUS_UNKNOWN,
    STATUS_IAP_NOT_AVAILABLE,
    STATUS_UNLOCKED
}
