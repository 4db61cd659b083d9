/*
 * Adapts a call into the return value of a service method and reports the response type it
 * handles.
 */
package unnamed;

import java.lang.reflect.Type;

import retrofit2.Call;

/**
 * Adapts a service call into the value a service method returns, for one response type.
 */
public interface CallAdapterHandler {
    Object adapt(Call call);

    Type getType();
}
