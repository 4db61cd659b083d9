/*
 * Callback for a list's search text.
 */
package unnamed;

/**
 * Receives the text typed into a list's search field.
 */
public interface SearchQueryListener {
    void onSearchQuery(String query);
}
