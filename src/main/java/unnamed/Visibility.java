/*
 * Four visibility levels as enum constants, declared in order from PUBLIC to PRIVATE.
 */
package unnamed;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
