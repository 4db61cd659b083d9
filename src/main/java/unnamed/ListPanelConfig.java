package unnamed;

/**
 * The owner a list panel is configured with.
 */
public interface ListPanelConfig {
}
