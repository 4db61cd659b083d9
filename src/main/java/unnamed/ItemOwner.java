/*
 * Holds the context a change's owner uses to reach the repositories; it is null until assigned.
 */
package unnamed;

/**
 * The owner a TaggedValue change belongs to; its context reaches the repositories.
 */
public class ItemOwner {
    public Object context;
}
