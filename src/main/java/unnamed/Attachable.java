package unnamed;

/**
 * A part that works on the app's repository once it is given it (ClickHandler3 kind 3).
 */
public interface Attachable {
    void attach(MultiTypeHolder repository);
}
