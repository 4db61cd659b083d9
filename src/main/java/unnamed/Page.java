package unnamed;

/**
 * One page registered in a PageRegistry.
 */
public class Page {
}
