package unnamed;

/**
 * A protocol-buffer message.
 */
public class ProtoMessage {
}
