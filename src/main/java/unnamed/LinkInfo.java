/*
 * Holds five final values set once by the constructor. Each may be null, since the arguments are
 * stored unchecked.
 */
package unnamed;

import android.net.Uri;

/**
 * The user of an e-mail link sign-in: provider, address, phone, name and photo.
 */
public class LinkInfo {
    public final String providerId;
    public final String email;
    public final String phoneNumber;
    public final String name;
    public final Uri photoUri;

    public LinkInfo(String providerId, String email, String phoneNumber, String name, Uri photoUri) {
        this.providerId = providerId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.photoUri = photoUri;
    }
}
