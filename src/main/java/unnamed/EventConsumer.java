/*
 * Single-method callback that receives each UpdateEvent from a stream.
 */
package unnamed;

/**
 * Takes the update events a stream delivers (MultiListener kind 16 passes them on).
 */
public interface EventConsumer {
    void consume(UpdateEvent event);
}
