package unnamed;

/**
 * Settings of a list's selection mode.
 */
public class SelectionConfig {
    public DeletePolicy deletePolicy;
}
