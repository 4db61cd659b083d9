package unnamed;

/**
 * What a PresenterFragment made of the service binding (its presenter).
 */
public interface ActivityRef {
}
