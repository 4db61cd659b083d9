/*
 * Mutable result filled in by SettingsReader.readInto; all fields stay false and 0 until then.
 */
package unnamed;

/**
 * One stored number as SettingsReader found it: present when the key exists, valid when the value
 * is usable (1 or more).
 */
public final class SettingsSnapshot {
    public boolean present;
    public boolean valid;
    public int value;
}
