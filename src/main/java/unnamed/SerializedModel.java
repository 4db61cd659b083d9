package unnamed;

/**
 * A model kept as JSON through the app's default Gson registry (no fields are read by the app's
 * code).
 */
public class SerializedModel {
}
