/*
 * Mutable slot for the token of one shown menu; it is null until set.
 */
package unnamed;

/**
 * A shown menu of a cascade, found by its menu.
 */
public class ScheduledEntry {
    public ScheduleToken token;
}
