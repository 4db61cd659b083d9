/*
 * Holds one provider's view of a user in five strings.
 */
package unnamed;

import java.io.Serializable;

/**
 * A user as a sign-in provider knows them: provider id, email, phone number, name and photo.
 */
public class UserInfo implements Serializable {
    public final String providerId;
    public final String email;
    public final String phoneNumber;
    public final String name;
    public final String photoUri;

    /**
     * All five values are set once here; nothing checks them, so any may be null.
     */
    public UserInfo(String providerId, String email, String phoneNumber, String name, String photoUri) {
        this.providerId = providerId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.photoUri = photoUri;
    }
}
