/*
 * Verifies a purchase signature. It returns true only when the key, data and signature are all
 * present and decode, and the RSA signature over the data's bytes checks out. Every failure,
 * malformed Base64 or key bytes included, is logged as a warning and returns false instead of
 * throwing.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the store's signature of a purchase against the app's licence key (SHA1withRSA over the
 * purchase JSON, Base64 key and signature).
 */
public final class PurchaseSignature {

    private PurchaseSignature() {
    }

    public static boolean verify(String base64PublicKey, String signedData, String signature) {
        // A null or empty argument fails at once, before any decoding.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.w("IAPUnlockStatusManager", "Purchase verification failed: missing data.");
            return false;
        }
        try {
            // The key is Base64 of an X.509 public-key structure. Bad Base64 throws
            // IllegalArgumentException and a bad structure throws InvalidKeySpecException; both
            // are caught below.
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The data is checked exactly as passed in, so reformatting the JSON before this call
            // would make a valid signature fail.
            verifier.update(signedData.getBytes());
            // The signature is Base64 as well, and a decoding failure lands in the same catch.
            if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                Log.w("IAPUnlockStatusManager", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (IllegalArgumentException | NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | SignatureException e) {
            Log.w("IAPUnlockStatusManager", "Signature verification failed: " + e);
            return false;
        }
    }
}
