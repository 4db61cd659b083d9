package unnamed;

/**
 * The listener a renderer reports its output to (video size, audio session, cues, metadata).
 */
public interface MediaHolder {
}
