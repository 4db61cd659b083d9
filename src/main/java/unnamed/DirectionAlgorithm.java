package unnamed;

/**
 * Decides a text direction from the characters (null in ReceiverRegistry means the default
 * decides).
 */
public interface DirectionAlgorithm {
}
