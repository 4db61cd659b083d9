package unnamed;

/**
 * Header record of a PayloadBundle.
 */
public class AdMetadata {
}
