/*
 * Single-method interface that maps any object to an int measurement.
 */
package unnamed;

public interface ObjectMeasurer {
    int measure(Object obj);
}
