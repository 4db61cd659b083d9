/*
 * Functional interface, usable as a lambda, that returns an int score for each entry.
 */
package unnamed;

/**
 * Counts how well one entry of a list matches (1 or 0), as a decoder list is filtered by a
 * stream's format.
 */
public interface Consumer3 {
    int matchCount(Object entry);
}
