/*
 * Maps three ReportField constants to case numbers 1 to 3 for switch statements, and every other
 * field stays 0. Each store catches NoSuchFieldError, so the table still loads if a constant is
 * missing at runtime.
 */
package unnamed;

import org.acra.ReportField;

public abstract class SwitchMapHolder {
   public static final int[] $SwitchMap$org$acra$ReportField;

   static {
      int[] ordinals = new int[ReportField.values().length];
      try {
         ordinals[ReportField.LOGCAT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[ReportField.EVENTSLOG.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[ReportField.RADIOLOG.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$org$acra$ReportField = ordinals;
   }
}
