package unnamed;

/**
 * Told when the setlist being edited changed, so the screen can show it again.
 */
public interface SetlistChangeListener {
    void refreshSetlist(boolean updated);
}
