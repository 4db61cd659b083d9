package unnamed;

/**
 * What BitstreamUtil.bind(target, position) binds a position into; its subclasses say what it holds.
 */
public interface BindTarget {
}
