/*
 * Builds a JSON view of a crash report: the full stack trace, the crash date, and the exception
 * class from the trace's first line when that name loads through Class.forName. The getters read
 * entries back and yield an empty string when an entry is absent.
 */
package unnamed;

import org.acra.ReportField;
import org.acra.data.CrashReportData;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReportJson extends JSONObject {
   public CrashReportJson(CrashReportData data) throws JSONException {
      ReportField field = ReportField.STACK_TRACE;
      String trace = data.getString(field);
      this.put("stacktrace", trace);
      // Throws NullPointerException when the report has no stack trace.
      trace.getClass();
      int index = trace.indexOf('\n');
      String firstLine = trace;
      if (index != -1) {
         firstLine = trace.substring(0, index);
      }

      // Example: "java.lang.IllegalStateException: boom" is cut at the colon to
      // "java.lang.IllegalStateException"; a line without a colon is kept whole.
      index = firstLine.indexOf(':');
      trace = firstLine;
      if (index != -1) {
         trace = firstLine.substring(0, index);
      }

      try {
         Class.forName(trace);
         this.put("class", trace);
      } catch (ClassNotFoundException e) {
         // not a loadable class name, so no "class" entry is written
      }

      this.put("timestamp", data.getString(ReportField.USER_CRASH_DATE));
   }

   public final String getClassName() {
      String className = this.optString("class");
      className.getClass();
      return className;
   }

   public final String getStackTrace() {
      String stackTrace = this.optString("stacktrace");
      stackTrace.getClass();
      return stackTrace;
   }

   public CrashReportJson(JSONObject object, String[] names) throws JSONException {
      super(object, names);
   }
}
