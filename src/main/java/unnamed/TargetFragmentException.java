/*
 * Builds FragmentViolation messages about setting or getting a fragment's target fragment.
 */
package unnamed;

import java.util.Objects;

public final class TargetFragmentException extends FragmentViolation {
   public TargetFragmentException(Fragment fragment, Fragment targetFragment) {
      // requireNonNull makes a null target fail with NullPointerException before the message is
      // built.
      super(fragment, "Attempting to set target fragment " + Objects.requireNonNull(targetFragment) + " with request code 0 for fragment " + fragment);
   }

   public TargetFragmentException(Fragment fragment) {
      super(fragment, "Attempting to get target fragment from fragment " + fragment);
   }

   public TargetFragmentException(Fragment fragment, String message) {
      super(fragment, message);
   }
}
