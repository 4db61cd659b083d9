/*
 * The single hook through which a page hears that its screen stopped.
 */
package unnamed;

/**
 * One page of a tabbed list screen: told when the screen stops.
 */
public interface PageComponent {
    void onStop();
}
