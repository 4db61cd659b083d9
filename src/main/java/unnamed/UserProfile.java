/*
 * Mutable holder of a user's email and uid.
 */
package unnamed;

/**
 * Profile data of a signed-in user.
 */
public class UserProfile {
    public String email;
    public String uid;
}
