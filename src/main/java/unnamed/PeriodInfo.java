/*
 * Holds one mutable uid field of a period.
 */
package unnamed;

/**
 * Scratch period data used while looking up a period in a timeline.
 */
public class PeriodInfo {
    public Object uid;
}
