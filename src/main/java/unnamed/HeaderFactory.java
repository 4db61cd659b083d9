/*
 * Supplies a section header's title and receives its expand and collapse changes.
 */
package unnamed;

/**
 * The header of an expandable section: its title, and what to do when it is expanded or
 * collapsed.
 */
public interface HeaderFactory {
    CharSequence getTitle();

    void onExpandedChanged(boolean expanded);
}
