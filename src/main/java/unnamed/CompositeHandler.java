/*
 * Auth event that carries an owner and a verified credential, both fixed at construction; it has
 * no behaviour of its own.
 */
package unnamed;

/**
 * Delivers a verified credential to the operation's callbacks.
 */
public class CompositeHandler implements AuthEvent {
    public final Object owner;
    public final VerifiedCredential credential;

    public CompositeHandler(Object owner, VerifiedCredential credential) {
        this.owner = owner;
        this.credential = credential;
    }
}
