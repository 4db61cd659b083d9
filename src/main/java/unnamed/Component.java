package unnamed;

/**
 * A registered component (a service an app module provides).
 */
public interface Component {
}
