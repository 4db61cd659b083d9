package unnamed;

/**
 * A signed-in account.
 */
public class AccountHolder {
}
