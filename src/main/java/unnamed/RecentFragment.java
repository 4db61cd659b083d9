/*
 * Library page fragment with a public count of shown entries.
 */
package unnamed;

/**
 * The recently used page of the library; itemCount is the number of entries shown.
 */
public class RecentFragment extends HeaderFragment {
    public int itemCount;
}
