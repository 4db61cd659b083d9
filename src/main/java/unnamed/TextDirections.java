/*
 * Holds one shared heuristic instance, created eagerly, for all callers.
 */
package unnamed;

/**
 * The default text direction heuristic: first strong character, left-to-right when undecided.
 */
public final class TextDirections {
    public static final ReceiverRegistry defaultHeuristic = new ReceiverRegistry((DirectionAlgorithm) null, false);
}
