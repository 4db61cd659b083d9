package unnamed;

/**
 * A font file that can be opened for loading.
 */
public interface FontResource {
}
