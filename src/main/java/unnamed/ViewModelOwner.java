/*
 * Single accessor that returns the session as an untyped Object.
 */
package unnamed;

/**
 * Owner of a session whose repository is looked up through AppServiceLocator.resolve.
 */
public interface ViewModelOwner {
    Object getSession();
}
