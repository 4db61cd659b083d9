/*
 * Resolves, during static initialization and after Registry.ensureLoaded runs, the canonical names
 * of ContinuationBase and of this class; each lookup catches any Throwable as a ResultFailure and
 * then takes a fixed Kotlin class name instead. DEBUG_LEVEL is always 0.
 */
package unnamed;

public abstract class CoroutineDebugUtils {
   public static final int DEBUG_LEVEL;

   static {
      DEBUG_LEVEL = 0;
      Registry.ensureLoaded();
      // Holds either the name String or a ResultFailure; the String cast is reached only when
      // exceptionOrNull returns null.
      Object baseName;
      try {
         baseName = ContinuationBase.class.getCanonicalName();
      } catch (Throwable e) {
         baseName = new ResultFailure(e);
      }

      // Fall back to the known class name when the lookup failed.
      String baseContinuationClass = (String) (ResultSupport.exceptionOrNull(baseName) != null
            ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
            : baseName);

      Object recoveryName;
      try {
         recoveryName = CoroutineDebugUtils.class.getCanonicalName();
      } catch (Throwable e) {
         recoveryName = new ResultFailure(e);
      }

      String stackTraceRecoveryClass = (String) (ResultSupport.exceptionOrNull(recoveryName) != null
            ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
            : recoveryName);
   }
}
