/*
 * Makes the passkey-creation DOM exception from a DomErrorType and a message.
 */
package unnamed;

import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException;

/**
 * Builds the passkey-creation exception for a DOM error; fallback is the exception of the same
 * kind the caller had ready (only its class matters, and it is always this one).
 */
public final class DomErrorFactory {
    private DomErrorFactory() {
    }

    public static Exception create(DomErrorType type, String message, Object fallback) {
        // Only the type's error and the message are used; fallback is ignored.
        return new CreatePublicKeyCredentialDomException(type.error, message);
    }
}
