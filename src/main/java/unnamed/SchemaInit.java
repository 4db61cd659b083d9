/*
 * Reading marker triggers class initialisation, which reads ProtobufSchemaLoader's class field.
 */
package unnamed;

/**
 * Read once before a schema factory is built; loading it loads the protobuf support classes.
 */
public final class SchemaInit {
    public static final Object marker = ProtobufSchemaLoader.protobufGeneratedMessageClass;

    private SchemaInit() {
    }
}
