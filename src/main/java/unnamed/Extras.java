package unnamed;

/**
 * Extra detail attached to a SessionRecord; no caller reads it yet.
 */
public class Extras {
}
