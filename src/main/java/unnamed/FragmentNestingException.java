/*
 * Fragment exception with three constructors that build different messages. One takes the message
 * as given. One reports nesting a fragment inside a parent's view through a container without the
 * parent's child manager, naming both fragments and the container ID. One reports reusing a
 * fragment that still carries an earlier ID.
 */
package unnamed;

public final class FragmentNestingException extends FragmentException {
    /**
     * The int parameter is unused, and the message passes through unchanged.
     */
    public FragmentNestingException(Fragment fragment, String message, int i) {
        super(fragment, message);
    }

    public FragmentNestingException(Fragment fragment, Fragment parentFragment, int containerId) {
        super(fragment, StringHelper.concat(new StringBuilder("Attempting to nest fragment ").append(fragment).append(" within the view of parent fragment ").append(parentFragment), " via container with ID ", containerId, " without using parent's childFragmentManager"));
    }

    public FragmentNestingException(Fragment fragment, String previousId) {
        super(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousId);
    }
}
