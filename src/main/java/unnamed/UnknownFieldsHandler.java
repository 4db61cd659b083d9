package unnamed;

/**
 * Schema that reads and writes the unknown fields of protobuf messages (protobuf's
 * UnknownFieldSetSchema, looked up by name when full protobuf is present).
 */
public abstract class UnknownFieldsHandler {
}
