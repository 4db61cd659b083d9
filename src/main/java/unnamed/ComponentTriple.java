/*
 * Immutable holder that groups one primary, one secondary and one tertiary component, with no
 * behaviour of its own.
 */
package unnamed;

public final class ComponentTriple {
    public final PrimaryComponent primary;
    public final SecondaryComponent secondary;
    public final TertiaryComponent tertiary;

    public ComponentTriple(PrimaryComponent primary, SecondaryComponent secondary, TertiaryComponent tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
