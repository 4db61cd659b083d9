/*
 * One predicate per voice index; true means the voice is heard.
 */
package unnamed;

/**
 * Tells which voices of a pattern are currently heard (for example not muted in the mixer).
 */
public interface VoiceFilter {
    boolean isVoiceOn(int voice);
}
