/*
 * Simplest Payload: it stores the repository given at construction and returns that same reference
 * from getRepository.
 */
package unnamed;

/**
 * A Payload holding its repository.
 */
public final class PayloadImpl implements Payload {
    public final ActionRepository repository;

    public PayloadImpl(ActionRepository repository) {
        this.repository = repository;
    }

    @Override
    public ActionRepository getRepository() {
        return this.repository;
    }
}
