package unnamed;

public final class TargetFragmentException extends FragmentViolation {
   public TargetFragmentException(Fragment fragment, Fragment targetFragment) {
      // A null targetFragment throws NullPointerException before the message is built.
      targetFragment.getClass();
      super(fragment, "Attempting to set target fragment " + targetFragment + " with request code 0 for fragment " + fragment);
   }

   public TargetFragmentException(Fragment fragment) {
      super(fragment, "Attempting to get target fragment from fragment " + fragment);
   }

   public TargetFragmentException(Fragment fragment, String message) {
      super(fragment, message);
   }
}
