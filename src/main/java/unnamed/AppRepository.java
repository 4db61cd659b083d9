/*
 * Plain holder of MutableLiveData sources for AppState's mediators, three of which are also
 * exposed through the ProRepository getters. Each getter returns the same instance every time, so
 * producers and observers share one channel per value. isPro reads the static licence facade on
 * every call, so it follows a ConsentManager that was set after this object was built.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the source LiveData that AppState's mediators follow. Each source starts without a value
 * and carries what its producer posts. isPro follows the licence (AppViewModels.consentManager).
 */
public final class AppRepository implements ProRepository {
    public final Application app;

    /**
     * getValue on any of these sources returns null until its producer first sets or posts a
     * value.
     */
    public final MutableLiveData routineSource = new MutableLiveData();
    public final MutableLiveData positionSource = new MutableLiveData();
    public final MutableLiveData bpmSource = new MutableLiveData();
    public final MutableLiveData bpmTapsSource = new MutableLiveData();
    public final MutableLiveData speedTrainerSource = new MutableLiveData();
    public final MutableLiveData firstRunSource = new MutableLiveData();
    public final MutableLiveData suggestionsSource = new MutableLiveData();
    public final MutableLiveData selectionSource = new MutableLiveData();
    public final MutableLiveData beatCountSource = new MutableLiveData();

    public AppRepository(Application app) {
        this.app = app;
    }

    @Override
    public LiveData getSuggestions() {
        return suggestionsSource;
    }

    @Override
    public LiveData getSelection() {
        return selectionSource;
    }

    @Override
    public LiveData getBeatCount() {
        return beatCountSource;
    }

    /**
     * Same truth as the splash screen's consentManager.proStatus (the licence), so the splash and
     * the main screen never send the user back and forth. Without a licence facade the user is not
     * pro.
     */
    @Override
    public boolean isPro() {
        ConsentManager consentManager = AppViewModels.consentManager;
        // The short-circuit keeps proStatus from being read when no manager exists.
        return consentManager != null && consentManager.proStatus.isUnlocked();
    }
}
