package unnamed;

import android.view.ViewGroup;

/**
 * Reported when a {@code <fragment>} tag is used to add a fragment to a container. Keeps a
 * reference to that container.
 */
public final class InvalidContainerException extends rc4 {
  public final ViewGroup container;

  public InvalidContainerException(e71 fragment, ViewGroup container) {
    // The message names both the fragment and the container by their string forms.
    super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to "
        + "container " + container);
    this.container = container;
  }
}
