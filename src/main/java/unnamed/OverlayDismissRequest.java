/*
 * An immutable pair of session token and app id exposed through zzgry's a and b accessors.
 * Equality accepts any zzgry whose a() and b() values match, and hashCode combines the same two
 * values.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgry;

public final class OverlayDismissRequest extends zzgry {

    public final String sessionToken;

    public final String appId;

    public OverlayDismissRequest(String sessionToken, String appId) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    public final String a() {
        return sessionToken;
    }

    @Override
    public final String b() {
        return appId;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof zzgry) {
                zzgry other = (zzgry) obj;
                String token = sessionToken;
                // A null token equals only a null a(); the app id follows the same rule.
                if (token != null ? token.equals(other.a()) : other.a() == null) {
                    String id = appId;
                    if (id != null ? id.equals(other.b()) : other.b() == null) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String token = sessionToken;
        int hashCode = token == null ? 0 : token.hashCode();
        String id = appId;
        // A null field hashes as 0. The token hash is XORed with 1000003 and multiplied by it,
        // then XORed with the app id hash, and int overflow wraps.
        return ((hashCode ^ 1000003) * 1000003) ^ (id != null ? id.hashCode() : 0);
    }

    public final String toString() {
        String token = sessionToken;
        // String.valueOf turns a null field into "null", so a null field counts as length 4 when
        // sizing the builder.
        int length = String.valueOf(token).length();
        String id = appId;
        int capacity = length + 50 + String.valueOf(id).length();
        StringBuilder sb = new StringBuilder(capacity + 1);
        ReasonMapper.appendAll(sb, "OverlayDisplayDismissRequest{sessionToken=", token, ", appId=", id);
        sb.append("}");
        return sb.toString();
    }
}
