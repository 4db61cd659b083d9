/*
 * Declares one call returning a reflection Type, which may be generic rather than a plain Class.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * Gives the type it was made for.
 */
public interface TypeHolder {
    Type getType();
}
