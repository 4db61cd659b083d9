/*
 * A single push method; each value arrives as an Object, one call per value.
 */
package unnamed;

/**
 * Receives the values of a source.
 */
public interface ResultSink {
    void onNext(Object value);
}
