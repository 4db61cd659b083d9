/*
 * Pairs the reflected response type with wrapExecutor, which takes an InvocationRequest and
 * returns the wrapped call as an Object.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * A call adapter: the response type it reads, and how it wraps a call.
 */
public interface TypeSource {
    Type getType();

    Object wrapExecutor(InvocationRequest call);
}
