/*
 * Immutable value holding three attestation tokens, any of which may be null. equals and hashCode
 * compare all three fields and treat two nulls as equal, so instances can serve as map keys.
 */
package unnamed;

public final class AttestationResult {
    public final String recaptchaV2Token;
    public final String playIntegrityToken;
    public final String recaptchaEnterpriseToken;

    public AttestationResult(String str, String str2, String str3) {
        this.recaptchaV2Token = str;
        this.playIntegrityToken = str2;
        this.recaptchaEnterpriseToken = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AttestationResult) {
            AttestationResult attestationResult = (AttestationResult) obj;
            String str = this.recaptchaV2Token;
            // Each field gets a null-safe check: two nulls match, but a null against a non-null
            // does not. The first mismatch falls through to false.
            if (str != null ? str.equals(attestationResult.recaptchaV2Token) : attestationResult.recaptchaV2Token == null) {
                String str2 = this.playIntegrityToken;
                if (str2 != null ? str2.equals(attestationResult.playIntegrityToken) : attestationResult.playIntegrityToken == null) {
                    String str3 = this.recaptchaEnterpriseToken;
                    if (str3 != null ? str3.equals(attestationResult.recaptchaEnterpriseToken) : attestationResult.recaptchaEnterpriseToken == null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.recaptchaV2Token;
        int iHashCode = str == null ? 0 : str.hashCode();
        String str2 = this.playIntegrityToken;
        // Folds the three hashes with the multiplier 1000003, using 0 for a null field: ((h1 ^
        // 1000003) * 1000003 ^ h2) * 1000003 ^ h3. Int overflow simply wraps.
        int iHashCode2 = (((iHashCode ^ 1000003) * 1000003) ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.recaptchaEnterpriseToken;
        return iHashCode2 ^ (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.recaptchaV2Token;
        String str2 = this.playIntegrityToken;
        String str3 = this.recaptchaEnterpriseToken;
        // Lists the three fields in declaration order inside AttestationResult{...}.
        return MessageFormat.concat(StringBuilders.concat("AttestationResult{recaptchaV2Token=", str, ", playIntegrityToken=", str2, ", recaptchaEnterpriseToken="), str3, "}");
    }
}
