package unnamed;

/**
 * An event of an auth operation, delivered on the operation's executor.
 */
public interface AuthEvent {
}
