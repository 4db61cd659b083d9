// Stand-in for the UMP consent SDK's ConsentRequestParameters (not served): an empty request.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
