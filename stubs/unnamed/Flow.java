// Stand-in for FirebaseUI Auth's SignInKickstarter (the view model KickoffActivity starts the
// sign-in with), sign-in, kept as a plain stand-in (firebase-ui-auth is served but needs
// firebase-auth, which is not): there is no Firebase sign-in here, so start() ends the flow with an
// error outcome (code 0, unknown error).
package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

public class Flow {
    public final Application application;
    // The flow's settings (FlowParams).
    public Object parameters;
    public final MutableLiveData<Outcome> result = new MutableLiveData<>();

    public Flow(Application application, Object parameters) {
        this.application = application;
        this.parameters = parameters;
    }

    public void setResult(Outcome outcome) {
        result.setValue(outcome);
    }

    public void start() {
        setResult(Outcome.failure(new CodedException(0, "Firebase sign-in is not available")));
    }
}
