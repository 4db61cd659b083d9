/*
 * Publishes the outcome of a sign-in lookup through a MutableLiveData for observers.
 * handleResponse wraps a response as a success before publishing it.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

/**
 * Finds out how a returning user signs in from their email: the outcome is posted to result.
 */
public class EmailProviderHandler {
    public final Application application;
    public Object flowParams;
    public final MutableLiveData<Outcome> result = new MutableLiveData<>();

    public EmailProviderHandler(Application application) {
        this.application = application;
    }

    public void setResult(Outcome outcome) {
        // setValue must be called on the main thread, and observers see the latest outcome.
        result.setValue(outcome);
    }
    // A step that failed with a response to go on with: the response is the outcome.
    public void handleResponse(Object response) {
        setResult(Outcome.success(response));
    }
}
