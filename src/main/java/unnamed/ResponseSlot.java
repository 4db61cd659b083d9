/*
 * A CompletableFuture tied to a Retrofit Call.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/**
 * The future a service method returns; cancelling it cancels the call.
 */
public final class ResponseSlot extends CompletableFuture {
    public final Call call;

    public ResponseSlot(Call call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The network call is cancelled only when interruption is allowed; cancel(false) just
        // marks the future cancelled and leaves the call running.
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
