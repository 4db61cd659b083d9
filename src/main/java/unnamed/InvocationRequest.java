package unnamed;

import retrofit2.Call;

/**
 * A call of a service method.
 */
public interface InvocationRequest extends Call {
}
