/*
 * Mutable holder of an untyped fragment reference.
 */
package unnamed;

/**
 * Holds the fragment a posted action works on.
 */
public class FragmentHolder {
    public Object fragment;
}
