/*
 * Holds one mutable ActivityContext reference; nothing here assigns it.
 */
package unnamed;

/**
 * Knows the screen its views live in (the load-settings hint looks up the toolbar there).
 */
public class ViewHolderOwner {
    public ActivityContext activity;
}
