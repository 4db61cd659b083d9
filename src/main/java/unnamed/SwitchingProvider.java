/*
 * Serves one of two values from get(), chosen by the index fixed at construction. Index 0 gives
 * the package name of the context from applicationContextProvider. Any other index gives, on each
 * call, a new EventDatabaseHelper for that context, named
 * "com.google.android.datatransport.events" with EventDatabaseHelper.schemaVersion.
 */
package unnamed;

import android.content.Context;

public final class SwitchingProvider implements InstanceProvider {
    public final int index;
    public final InstanceProvider applicationContextProvider;
    
    public SwitchingProvider(final InstanceProvider applicationContextProvider, final int index) {
        this.index = index;
        this.applicationContextProvider = applicationContextProvider;
    }
    
    private Object providePackageName() {
        final Context applicationContext = (Context)this.applicationContextProvider.get();
        String packageName;
        // A null package name is reported through AppContext.reportError, then null is returned.
        if ((packageName = applicationContext.getPackageName()) == null) {
            AppContext.reportError("Cannot return null from a non-@Nullable @Provides method");
            packageName = null;
        }
        return packageName;
    }
    
    private Object provideEventStore() {
        return new EventDatabaseHelper((Context)this.applicationContextProvider.get(), EventDatabaseHelper.schemaVersion, "com.google.android.datatransport.events");
    }
    
    @Override
    public final Object get() {
        int n = this.index;
        if (n == 0) {
            return this.providePackageName();
        }
        return this.provideEventStore();
    }
}
