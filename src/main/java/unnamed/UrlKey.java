/*
 * Cache key built from either a URL or a non-empty URL string, always with the default options.
 * The string form together with the options defines equality and hashing and supplies the digest
 * bytes. toEncodedUrl percent-encodes that string into a URL on first use. keyBytes, hash and the
 * encoded forms are each computed lazily and then cached in their fields.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class UrlKey implements CacheKey {
    /**
     * Filled lazily by writeKey; it is volatile so that other threads see the assigned array.
     */
    public volatile byte[] keyBytes;
    public final String urlString;
    public final URL url;
    public final Options options;
    /**
     * Zero means the hash has not been computed yet; hashCode fills it in.
     */
    public int hash;
    public String encodedUrlString;
    public URL encodedUrl;

    public UrlKey(URL url) {
        DefaultOptions defaults = Options.DEFAULT;
        super();
        Checks.checkNotNull(url, "Argument must not be null");
        this.url = url;
        this.urlString = null;
        Checks.checkNotNull(defaults, "Argument must not be null");
        this.options = defaults;
    }

    public UrlKey(String urlString) {
        DefaultOptions defaults = Options.DEFAULT;
        super();
        this.url = null;
        // A null or empty string is logged and then rejected with NullPointerException.
        if (TextUtils.isEmpty(urlString)) {
            Logger2.logError("Must not be null or empty");
            throw new NullPointerException();
        }
        this.urlString = urlString;
        Checks.checkNotNull(defaults, "Argument must not be null");
        this.options = defaults;
    }

    /**
     * Exactly one of urlString and url is set by the constructors, so this returns whichever one
     * is present, as a string.
     */
    public String keyString() {
        String value = this.urlString;
        if (value != null) {
            return value;
        } else {
            URL source = this.url;
            Checks.checkNotNull(source, "Argument must not be null");
            return source.toString();
        }
    }

    @Override
    public final void writeKey(MessageDigest digest) {
        byte[] bytes = this.keyBytes;
        if (bytes == null) {
            // The bytes come from keyString in CacheKey.KEY_CHARSET, so two keys with the same
            // string write the same digest input whichever constructor built them.
            this.keyBytes = this.keyString().getBytes(CacheKey.KEY_CHARSET);
        }

        digest.update(this.keyBytes);
    }

    public final URL toEncodedUrl() throws MalformedURLException {
        URL result = this.encodedUrl;
        if (result == null) {
            if (TextUtils.isEmpty(this.encodedUrlString)) {
                String value = this.urlString;
                if (TextUtils.isEmpty(value)) {
                    URL source = this.url;
                    Checks.checkNotNull(source, "Argument must not be null");
                    value = source.toString();
                }

                // Uri.encode escapes everything except letters, digits, its own unreserved
                // characters and the listed ones, so existing % escapes and URL separators pass
                // through: a space becomes %20, while / and ? stay as they are.
                String encoded = Uri.encode(value, "@#&=*+-_.,:!?()/~'%;$");
                this.encodedUrlString = encoded;
            }

            String encoded = this.encodedUrlString;
            // If the encoded string is not a valid URL this throws MalformedURLException, and
            // encodedUrl stays null.
            result = new URL(encoded);
            this.encodedUrl = result;
        }

        return result;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (other instanceof UrlKey) {
            UrlKey key = (UrlKey)other;
            String value = this.keyString();
            // A key built from a URL and one built from that URL's string are equal when the
            // strings match, because both compare keyString and the shared default options.
            if (value.equals(key.keyString()) && this.options.equals(key.options)) {
                equal = true;
            } else {
                equal = false;
            }
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int result = this.hash;
        // Example: a key hash h and an options hash o give 31*h + o. A total that works out to 0
        // is recomputed on every call.
        if (result == 0) {
            int keyHash = this.keyString().hashCode();
            this.hash = keyHash;
            int optionsHash = this.options.hashCode();
            result = keyHash * 31 + optionsHash;
            this.hash = result;
        }

        return result;
    }

    @Override
    public final String toString() {
        return this.keyString();
    }
}
