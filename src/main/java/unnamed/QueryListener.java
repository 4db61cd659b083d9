/*
 * Callback interface through which a search field reports each new query string.
 */
package unnamed;

/**
 * Told of a changed search text.
 */
public interface QueryListener {
    void onSearchQuery(String query);
}
