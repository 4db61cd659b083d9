/*
 * Builds a KeyStore from a stream that a subclass supplies through openStream. The stream is
 * parsed as a single certificate of certificateType, which is stored under the alias "ca" in an
 * empty keystore of the platform default type. Any certificate, keystore, algorithm or I/O failure
 * while building is logged and turns into a null result rather than an exception. The buffered
 * wrapper around the stream is closed on both the normal and the failing path.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Objects;

import org.acra.ErrorReporter;
import org.acra.security.BaseKeyStoreFactory;

public abstract class CertificateKeyStoreFactory implements KeyStoreFactory {
    public final String certificateType;

    /**
     * certificateType is handed to CertificateFactory.getInstance on every create call, so it must
     * name a certificate type the platform provides; null is rejected here rather than at first
     * use.
     */
    public CertificateKeyStoreFactory(String certificateType) {
        Objects.requireNonNull(certificateType);
        this.certificateType = certificateType;
    }

    @Override
    public final KeyStore create(Context context) throws IOException {
        // A null stream means there is nothing to load, so the method returns null at the end
        // without creating a KeyStore.
        InputStream openStream = openStream(context);
        KeyStore store = null;
        if (openStream != null) {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(openStream);
            try {
                try {
                    KeyStore type = KeyStore.getInstance(KeyStore.getDefaultType());

                    // The selector is the constant CERTIFICATE, so only the first case runs and
                    // the stream is always read as one certificate.
                    switch (BaseKeyStoreFactory.Type.CERTIFICATE) {
                        case CERTIFICATE:
                            Certificate generateCertificate = CertificateFactory.getInstance(this.certificateType).generateCertificate(bufferedInputStream);
                            // A KeyStore must be loaded before entries can be set; loading from
                            // null with no password gives an empty, initialized store for the
                            // certificate to go into.
                            type.load(null, null);
                            type.setCertificateEntry("ca", generateCertificate);
                            break;
                        case KEYSTORE:
                            type.load(bufferedInputStream, null);
                            break;
                        default:
                            throw new UnmatchedBranchException(8, false);
                    }
                    store = type;
                } catch (CertificateException e) {
                    // Each catch logs under the tag "j" and leaves store null, so a bad
                    // certificate or keystore makes create return null.
                    ErrorReporter reporter = Acra.errorReporter;
                    Log.e("j", "Could not load certificate", e);
                } catch (KeyStoreException e) {
                    ErrorReporter reporter = Acra.errorReporter;
                    Log.e("j", "Could not load keystore", e);
                } catch (NoSuchAlgorithmException e) {
                    ErrorReporter reporter = Acra.errorReporter;
                    Log.e("j", "Could not load keystore", e);
                } catch (IOException e) {
                    ErrorReporter reporter = Acra.errorReporter;
                    Log.e("j", "Could not load keystore", e);
                }
            } catch (Throwable e) {
                // Close the stream with e as the primary failure, then rethrow it
                try {
                    throw e;
                } finally {
                    CloseableUtils.closeFinally(bufferedInputStream, e);
                }
            }
            // Closing the buffered wrapper also closes the stream from openStream; an IOException
            // from close still propagates to the caller.
            bufferedInputStream.close();
            return store;
        }
        return null;
    }

    /**
     * Returning null tells create that no keystore is available.
     */
    public abstract InputStream openStream(Context context);
}
