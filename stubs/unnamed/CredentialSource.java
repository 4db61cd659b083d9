// Stand-in for androidx.credentials' CredentialProvider (androidx.credentials is not served).
// Only the members the app calls.
package unnamed;

public interface CredentialSource {
    boolean isAvailableOnDevice();
}
