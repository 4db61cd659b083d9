package unnamed;

/**
 * An update delivered to an EventConsumer; what changed is told by the subclass.
 */
public class UpdateEvent {
}
