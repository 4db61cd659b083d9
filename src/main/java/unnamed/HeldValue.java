package unnamed;

/**
 * The value a TaggedHolder session hands out through getPayload.
 */
public interface HeldValue {
}
