package unnamed;

/**
 * The screen lost its connection.
 */
public class DisconnectEvent {
}
