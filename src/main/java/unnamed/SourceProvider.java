/*
 * Declares one method that returns a Source.
 */
package unnamed;

public interface SourceProvider {
    public Source getSource();
}
