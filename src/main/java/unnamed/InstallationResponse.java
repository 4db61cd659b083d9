/*
 * Immutable value holding an installation reply: uri, fid, refresh token, auth token and a
 * response code. Equality and hashing cover all five fields; a null field equals only null, a
 * response code of 0 here equals only 0, and other codes are compared through
 * MessageFormat.equalsCode and hashed through MessageFormat.ordinalOf.
 */
package unnamed;

public final class InstallationResponse {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final AuthToken authToken;
    public final int responseCode;

    public InstallationResponse(String uri, String fid, String refreshToken, AuthToken authToken, int status) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = status;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another InstallationResponse can match; null and any other type give false.
        if (obj instanceof InstallationResponse) {
            InstallationResponse installationResponse = (InstallationResponse) obj;
            if (this.uri == null ? installationResponse.uri == null : this.uri.equals(installationResponse.uri)) {
                if (this.fid == null ? installationResponse.fid == null : this.fid.equals(installationResponse.fid)) {
                    if (this.refreshToken == null ? installationResponse.refreshToken == null : this.refreshToken.equals(installationResponse.refreshToken)) {
                        if (this.authToken == null ? installationResponse.authToken == null : this.authToken.equals(installationResponse.authToken)) {
                            if (this.responseCode == 0 ? installationResponse.responseCode == 0 : MessageFormat.equalsCode(this.responseCode, installationResponse.responseCode)) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Starting from 1000003, each field's hash is XORed in and the result multiplied by
        // 1000003 before the next field; the code's hash is XORed in last with no multiply. Null
        // fields and a zero code contribute 0, in step with equals.
        return ((((((((1000003 ^ (this.uri == null ? 0 : this.uri.hashCode())) * 1000003) ^ (this.fid == null ? 0 : this.fid.hashCode())) * 1000003) ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 1000003) ^ (this.authToken == null ? 0 : this.authToken.hashCode())) * 1000003) ^ (this.responseCode == 0 ? 0 : MessageFormat.ordinalOf(this.responseCode));
    }

    public String toString() {
        String istr;
        StringBuilder stringBuilder = new StringBuilder("InstallationResponse{uri=").append(this.uri).append(", fid=").append(this.fid).append(", refreshToken=").append(this.refreshToken).append(", authToken=").append(this.authToken).append(", responseCode=");
        // Code 1 prints OK and 2 prints BAD_CONFIG; any other value, 0 included, prints the word
        // null, as in responseCode=null}.
        switch (this.responseCode) {
            case 1:
                istr = "OK";
                break;
            case 2:
                istr = "BAD_CONFIG";
                break;
            default:
                istr = "null";
                break;
        }
        return stringBuilder.append(istr).append("}").toString();
    }
}
