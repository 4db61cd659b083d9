// Stand-in for androidx.credentials:credentials-play-services-auth's HiddenActivity, sign-in, kept
// as a plain stand-in (credentials-play-services-auth is served):
// only the constant the app's success wrapper reads (it reads it for the class's init only).
package androidx.credentials.playservices;

import android.app.Activity;

public class HiddenActivity extends Activity {
    public static final int c = 0;
}
