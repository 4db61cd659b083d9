/*
 * Adds the fields of a sign-in or re-authentication request to AuthOperation. Each constructor
 * fills only its own fields and leaves the rest null or false.
 */
package unnamed;

/**
 * A sign-in request: the Firebase app it is for and whether a signed-in user is required.
 */
public class AuthRequest extends AuthOperation {
    public String appName;
    public boolean requireUser;
    // Re-authentication request: the address, the ID token and the tenant.
    public String email;
    public String token;
    public String tenant;

    public AuthRequest() {
    }

    /**
     * Sets the inherited actionType together with the email.
     */
    public AuthRequest(String email, int actionType) {
        this.email = email;
        this.actionType = actionType;
    }

    public AuthRequest(String email, String token, String tenant) {
        this.email = email;
        this.token = token;
        this.tenant = tenant;
    }
}
