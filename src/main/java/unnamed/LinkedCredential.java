package unnamed;

/**
 * A credential that could be linked to the account.
 */
public class LinkedCredential {
}
