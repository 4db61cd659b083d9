/*
 * Credential of the public key credential type whose constructor checks the authentication
 * response JSON.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

public final class PublicKeyCredentialResponse extends TypedCredential {

    public PublicKeyCredentialResponse(Bundle data, String authenticationResponseJson) {
        super("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", data);
        // A null string throws at length(). Only non-empty text that parses as a JSON object
        // passes; a JSON array fails too.
        if (authenticationResponseJson.length() != 0) {
            try {
                new JSONObject(authenticationResponseJson);
                return;
            } catch (Exception e) {
                // invalid JSON falls through to the failure below
            }
        }
        Logger2.fail("authenticationResponseJson must not be empty, and must be a valid JSON");
        // If Logger2.fail returns, throw null raises a NullPointerException, so construction never
        // completes.
        throw null;
    }
}
