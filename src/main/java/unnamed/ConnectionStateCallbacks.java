/*
 * Callback interface with one method each for a ConnectionResult, an int cause and a Bundle.
 */
package unnamed;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

/**
 * Connection events of a Play services client.
 */
public interface ConnectionStateCallbacks {
    void E(ConnectionResult result);

    void q(int cause);

    void x(Bundle bundle);
}
