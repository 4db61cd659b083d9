/*
 * Two origins: LIBRARY entries are built in, USER entries belong to the user.
 */
package unnamed;

/**
 * Where a library item comes from: the built-in library (read-only) or the user.
 */
public enum ItemSource {
    LIBRARY,
    USER
}
