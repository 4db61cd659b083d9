/*
 * Each call flips the section between open and closed, so two calls bring it back to where it was.
 */
package unnamed;

/**
 * A section header that opens and closes its section.
 */
public interface ExpandableSection {
    void toggleExpanded();
}
