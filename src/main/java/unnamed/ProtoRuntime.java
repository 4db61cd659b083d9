/*
 * The single shared instance is created eagerly when the class is first loaded.
 */
package unnamed;

/**
 * The protobuf runtime's shared schema registry (TaggedHolder kind 1 reads the instance).
 */
public final class ProtoRuntime {
    public static final ProtoRuntime instance = new ProtoRuntime();
}
