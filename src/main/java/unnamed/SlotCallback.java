/*
 * Bridges a Retrofit Callback to a ResponseSlot. Retrofit invokes either onResponse or onFailure,
 * so each call completes the slot once.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Completes a ResponseSlot with the call's outcome. Kind 1 completes with the whole Response;
 * other kinds complete with the body, or with an HttpException for a non-2xx answer.
 */
public final class SlotCallback implements Callback {
    public final ResponseSlot slot;
    public final int kind;

    public SlotCallback(ResponseSlot slot, int kind) {
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Kind 1 hands over error responses too, leaving status checks to whoever reads the slot.
        if (kind == 1) {
            slot.complete(response);
        } else if (response.isSuccessful()) {
            slot.complete(response.body());
        } else {
            slot.completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Failures reported by Retrofit reach the slot unchanged as its exception.
        slot.completeExceptionally(t);
    }
}
