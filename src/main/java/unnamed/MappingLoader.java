/*
 * Runs a LoadMappingTask on the shared SerialExecutor and sends its outcome to one of two
 * callbacks. A List result goes to onLoaded, while any other value, or an error, goes to onFailed.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Reads the saved key-mapping profiles off the main thread (AppViewModels.mappingLoader). The
 * list goes to onLoaded, a failure to onFailed, both on the main thread.
 */
public final class MappingLoader {

    public final void load(final MappingCallback onLoaded, final MappingCallback onFailed) {
        // onLoaded must not be null and must carry an activity, since the task is given that
        // activity's application context.
        Context context = onLoaded.activity.getApplicationContext();
        SerialExecutor executor = (SerialExecutor) AppConfig.executor.get();
        executor.enqueue(new LoadMappingTask(context, null, 2), new Observer() {
            @Override
            public void onSubscribe(org.reactivestreams.Subscription subscription) {
            }

            @Override
            public void onNext(Object value) {
                // A result that is not a list counts as a failure, so onFailed may receive either
                // a plain value or a Throwable.
                if (value instanceof List) {
                    onLoaded.onNext(value);
                } else {
                    onFailed.onNext(value);
                }
            }

            @Override
            public void onError(Throwable t) {
                onFailed.onNext(t);
            }

            // Completion without a prior onNext or onError calls neither callback.
            @Override
            public void onComplete() {
            }
        });
    }
}
