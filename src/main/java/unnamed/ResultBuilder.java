/*
 * A single factory method; the implementer decides the result's type.
 */
package unnamed;

/**
 * Builds a result from the values gathered so far.
 */
public interface ResultBuilder {
    Object createResult();
}
