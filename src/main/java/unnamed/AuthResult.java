/*
 * Holds an identity-provider response and a result code, with a hash and a text form built from
 * both.
 */
package unnamed;

public final class AuthResult {
    public final ProviderResponse idpResponse;
    public final Integer resultCode;

    public AuthResult(Integer num, ProviderResponse response) {
        this.idpResponse = response;
        this.resultCode = num;
    }

    @Override
    public final int hashCode() {
        ProviderResponse response = this.idpResponse;
        // A null response hashes as 0, but resultCode must be non-null or this throws; for
        // example, a null response with code 5 gives 0 * 31 + 5 = 5.
        return ((response == null ? 0 : response.hashCode()) * 31) + this.resultCode.hashCode();
    }

    @Override
    public final String toString() {
        return "FirebaseAuthUIAuthenticationResult{idpResponse=" + this.idpResponse + ", resultCode='" + this.resultCode + "}";
    }
}
