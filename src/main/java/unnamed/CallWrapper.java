/*
 * Wraps a call into the value a service method returns.
 */
package unnamed;

import retrofit2.Call;

/**
 * Wraps a service call in the value the service method returns.
 */
public interface CallWrapper {
    Object wrapInput(Call call);
}
