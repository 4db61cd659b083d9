/*
 * Generates a new key pair and returns it as a private-key object that embeds the matching public
 * key, with variant choosing the path. The EC and RSA paths draw a pair from a KeyPairGenerator
 * obtained by algorithm name through zzibh.f.a. They copy the public parts, together with num,
 * into a public-key builder. They then copy the private parts into a private-key builder that also
 * takes the built public key. Variant 1 instead derives its public key from a 32-byte seed
 * returned by zzhov.a.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhes;
import com.google.android.gms.internal.ads.zzhfj;
import com.google.android.gms.internal.ads.zzhmi;
import com.google.android.gms.internal.ads.zzhmt;
import com.google.android.gms.internal.ads.zzhov;
import com.google.android.gms.internal.ads.zzhvx;
import com.google.android.gms.internal.ads.zzhvy;
import com.google.android.gms.internal.ads.zzhwa;
import com.google.android.gms.internal.ads.zzhwb;
import com.google.android.gms.internal.ads.zzhwf;
import com.google.android.gms.internal.ads.zzhwh;
import com.google.android.gms.internal.ads.zzhwi;
import com.google.android.gms.internal.ads.zzhwn;
import com.google.android.gms.internal.ads.zzhwo;
import com.google.android.gms.internal.ads.zzhxq;
import com.google.android.gms.internal.ads.zzhxr;
import com.google.android.gms.internal.ads.zzhxt;
import com.google.android.gms.internal.ads.zzhxu;
import com.google.android.gms.internal.ads.zzhxy;
import com.google.android.gms.internal.ads.zzhyc;
import com.google.android.gms.internal.ads.zzhyd;
import com.google.android.gms.internal.ads.zzhyf;
import com.google.android.gms.internal.ads.zzhyg;
import com.google.android.gms.internal.ads.zzhyk;
import com.google.android.gms.internal.ads.zzibh;
import com.google.android.gms.internal.ads.zzich;
import com.google.android.gms.internal.ads.zzici;
import com.google.android.gms.internal.ads.zzicj;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;

public final class KeyPairFactory implements zzhmt {
    /**
     * Each shared instance fixes the variant: ECDSA_FACTORY is 0, ED25519_FACTORY 1, RSA_FACTORY 2
     * and RSA_PSS_FACTORY 3; any other value passed to the public constructor also takes the
     * default branch.
     */
    public static final KeyPairFactory ECDSA_FACTORY = new KeyPairFactory(0);
    public static final KeyPairFactory ED25519_FACTORY = new KeyPairFactory(1);
    public static final KeyPairFactory RSA_FACTORY = new KeyPairFactory(2);
    public static final KeyPairFactory RSA_PSS_FACTORY = new KeyPairFactory(3);
    public final int variant;

    public KeyPairFactory(int i) {
        this.variant = i;
    }

    /**
     * keyParameters must be the parameter class that the variant's branch casts to, or a
     * ClassCastException is thrown; num is passed unchanged into each public key built here.
     */
    @Override
    public final zzhes a(zzhfj keyParameters, Integer num) throws GeneralSecurityException {
        switch (this.variant) {
            case 0:
                zzhvx ecdsaParameters = (zzhvx) keyParameters;
                SerializationEntry ecdsaEntry = zzhwf.a;
                ECParameterSpec ecParams = ecdsaParameters.b.b;
                KeyPairGenerator keyPairGenerator = (KeyPairGenerator) zzibh.f.a.zza("EC");
                // The EC generator is initialized with the ECParameterSpec taken from the
                // parameters, so they alone fix the curve of the new pair.
                keyPairGenerator.initialize(ecParams);
                KeyPair generateKeyPair = keyPairGenerator.generateKeyPair();
                // The casts hold for a pair from an EC generator; the public point from getW and
                // the private scalar from getS are the only key material carried over.
                ECPublicKey eCPublicKey = (ECPublicKey) generateKeyPair.getPublic();
                ECPrivateKey eCPrivateKey = (ECPrivateKey) generateKeyPair.getPrivate();
                zzhwa publicKeyBuilder = new zzhwa();
                publicKeyBuilder.a = ecdsaParameters;
                publicKeyBuilder.c = num;
                publicKeyBuilder.b = eCPublicKey.getW();
                // The public key is built first because the private-key builder takes it, so the
                // returned private key also carries the public half.
                zzhwb ecdsaPublicKey = publicKeyBuilder.a();
                zzhvy privateKeyBuilder = new zzhvy();
                privateKeyBuilder.a = ecdsaPublicKey;
                BigInteger s = eCPrivateKey.getS();
                privateKeyBuilder.b = new zzici(s);
                return privateKeyBuilder.a();
            case 1:
                zzhwh ed25519Parameters = (zzhwh) keyParameters;
                SerializationEntry ed25519Entry = zzhwn.a;
                byte[] seed = zzhov.a(32);
                // Any seed length other than 32 is reported through Logger2.fail, and null is
                // returned.
                if (seed.length != 32) {
                    Logger2.fail("Given secret seed length is not 32");
                    return null;
                }
                // The public bytes come from zzhmi.b and then zzhmi.a applied to the seed; copyOf
                // keeps the first 32 bytes and pads with zeros if fewer come back.
                byte[] publicKeyBytes = zzhmi.a(zzhmi.b(seed));
                // zzhwo.d assembles the public key from ed25519Parameters.a, the public bytes and
                // num; zzhwi.d pairs it with a fresh copy of the seed as the private part.
                return zzhwi.d(zzhwo.d(ed25519Parameters.a, zzich.a(Arrays.copyOf(publicKeyBytes, 32)), num), new zzicj(zzich.a(Arrays.copyOf(seed, seed.length))));
            case 2:
                zzhxq rsaParameters = (zzhxq) keyParameters;
                SerializationEntry rsaEntry = zzhxy.a;
                KeyPairGenerator keyPairGenerator2 = (KeyPairGenerator) zzibh.f.a.zza("RSA");
                // rsaParameters.a is given as the key size, and the bytes of rsaParameters.b are
                // read as a non-negative public exponent because signum 1 ignores any sign bit;
                // for example, bytes {1, 0, 1} give 65537.
                keyPairGenerator2.initialize(new RSAKeyGenParameterSpec(rsaParameters.a, new BigInteger(1, rsaParameters.b.toByteArray())));
                KeyPair generateKeyPair2 = keyPairGenerator2.generateKeyPair();
                RSAPublicKey rSAPublicKey = (RSAPublicKey) generateKeyPair2.getPublic();
                RSAPrivateCrtKey rSAPrivateCrtKey = (RSAPrivateCrtKey) generateKeyPair2.getPrivate();
                zzhxt rsaPublicKeyBuilder = new zzhxt();
                rsaPublicKeyBuilder.a = rsaParameters;
                // Only the modulus is copied from the generated public key, alongside the
                // parameters and num.
                rsaPublicKeyBuilder.b = rSAPublicKey.getModulus();
                rsaPublicKeyBuilder.c = num;
                zzhxu rsaPublicKey = rsaPublicKeyBuilder.a();
                zzhxr rsaPrivateKeyBuilder = new zzhxr();
                // The private key keeps the full CRT form: the primes p and q, the private
                // exponent, both prime exponents and the CRT coefficient, each wrapped in zzici
                // and tied to the public key built just before.
                rsaPrivateKeyBuilder.a = rsaPublicKey;
                rsaPrivateKeyBuilder.c = new zzici(rSAPrivateCrtKey.getPrimeP());
                rsaPrivateKeyBuilder.d = new zzici(rSAPrivateCrtKey.getPrimeQ());
                rsaPrivateKeyBuilder.b = new zzici(rSAPrivateCrtKey.getPrivateExponent());
                rsaPrivateKeyBuilder.e = new zzici(rSAPrivateCrtKey.getPrimeExponentP());
                rsaPrivateKeyBuilder.f = new zzici(rSAPrivateCrtKey.getPrimeExponentQ());
                rsaPrivateKeyBuilder.g = new zzici(rSAPrivateCrtKey.getCrtCoefficient());
                return rsaPrivateKeyBuilder.a();
            default:
                // Same steps as variant 2, using the PSS parameter, public-key and private-key
                // builder classes; the RSA generator and spec are built the same way.
                zzhyc pssParameters = (zzhyc) keyParameters;
                SerializationEntry pssEntry = zzhyk.a;
                KeyPairGenerator keyPairGenerator3 = (KeyPairGenerator) zzibh.f.a.zza("RSA");
                keyPairGenerator3.initialize(new RSAKeyGenParameterSpec(pssParameters.a, new BigInteger(1, pssParameters.b.toByteArray())));
                KeyPair generateKeyPair3 = keyPairGenerator3.generateKeyPair();
                RSAPublicKey rSAPublicKey2 = (RSAPublicKey) generateKeyPair3.getPublic();
                RSAPrivateCrtKey rSAPrivateCrtKey2 = (RSAPrivateCrtKey) generateKeyPair3.getPrivate();
                zzhyf pssPublicKeyBuilder = new zzhyf();
                pssPublicKeyBuilder.a = pssParameters;
                pssPublicKeyBuilder.b = rSAPublicKey2.getModulus();
                pssPublicKeyBuilder.c = num;
                zzhyg pssPublicKey = pssPublicKeyBuilder.a();
                zzhyd pssPrivateKeyBuilder = new zzhyd();
                pssPrivateKeyBuilder.a = pssPublicKey;
                pssPrivateKeyBuilder.c = new zzici(rSAPrivateCrtKey2.getPrimeP());
                pssPrivateKeyBuilder.d = new zzici(rSAPrivateCrtKey2.getPrimeQ());
                pssPrivateKeyBuilder.b = new zzici(rSAPrivateCrtKey2.getPrivateExponent());
                pssPrivateKeyBuilder.e = new zzici(rSAPrivateCrtKey2.getPrimeExponentP());
                pssPrivateKeyBuilder.f = new zzici(rSAPrivateCrtKey2.getPrimeExponentQ());
                pssPrivateKeyBuilder.g = new zzici(rSAPrivateCrtKey2.getCrtCoefficient());
                return pssPrivateKeyBuilder.a();
        }
    }
}
