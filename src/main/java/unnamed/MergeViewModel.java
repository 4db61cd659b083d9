package unnamed;

import android.app.Application;

public class MergeViewModel extends androidx.lifecycle.AndroidViewModel {
    public SignInToken callback;
    public final androidx.lifecycle.MutableLiveData mergeState = new androidx.lifecycle.MutableLiveData();

    public MergeViewModel(Application application) {
        super(application);
    }

    /**
     * A call while merging returns early, and its callback is not stored. LOADING is set before
     * the work is queued, so a repeat call after this returns is ignored.
     */
    public final void startMerge(SignInToken callback) {
        if (mergeState.getValue() == LoadState.LOADING) {
            return;
        }
        this.callback = callback;
        mergeState.setValue(LoadState.LOADING);
        MetronomeUi metronomeUi = MetronomeUi.get(getApplication());
        final CallbackAdapter callbackAdapter = new CallbackAdapter(this, 1);
        TaskRunner taskRunner = AppViewModels.getTaskRunner();
        final TaskAction task = new TaskAction(3, metronomeUi, callbackAdapter);
        TaskExecutorImpl executorImpl = (TaskExecutorImpl) taskRunner;
        executorImpl.executor.execute(new IndexedTask(12, executorImpl, callback, task));
    }
}
