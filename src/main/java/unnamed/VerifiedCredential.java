package unnamed;

/**
 * A credential the backend verified.
 */
public class VerifiedCredential {
}
