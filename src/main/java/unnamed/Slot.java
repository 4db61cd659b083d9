/*
 * Holds a name, a path and flags fixed at construction, plus a mutable timestamp that starts at 0.
 */
package unnamed;

public final class Slot {
    public final int flags;
    public final String name;
    public final String path;
    public long timestamp;

    public Slot(String name, String path, int flags) {
        this.name = name;
        this.path = path;
        this.flags = flags;
        this.timestamp = 0L;
    }
}
