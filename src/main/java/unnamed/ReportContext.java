/*
 * Only keeps a Context in a final field; the class is not final, so it can be subclassed.
 */
package unnamed;

import android.content.Context;

/**
 * The crash reporter's context, for the warning it shows when a debugger is attached.
 */
public class ReportContext {
    public final Context reporter;

    public ReportContext(Context reporter) {
        this.reporter = reporter;
    }
}
