/*
 * Each subscriber gets its own invalidation observer on the given tables, removed again when the
 * stream is cancelled, plus one emission straight away. Every emission runs the query through
 * Room's blocking helper. LATEST backpressure keeps only the newest result when the subscriber
 * falls behind.
 */
package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.Optional;
import java.util.Set;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import kotlin.jvm.functions.Function1;

/**
 * Database queries as RxJava streams: the query's result (as an Optional, empty for no row) on
 * subscribe and again whenever one of the tables changes.
 */
public final class RoomStreams {
    private RoomStreams() {
    }

    public static Flowable createStream(final RoomDatabase db, final String[] tables, final Function1 query) {
        return Flowable.create(new FlowableOnSubscribe() {
            @Override
            public void subscribe(final FlowableEmitter emitter) {
                final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
                    @Override
                    public void onInvalidated(Set<String> changed) {
                        emit(db, query, emitter);
                    }
                };
                db.getInvalidationTracker().addObserver(observer);
                emitter.setCancellable(new io.reactivex.rxjava3.functions.Cancellable() {
                    @Override
                    public void cancel() {
                        db.getInvalidationTracker().removeObserver(observer);
                    }
                });
                // The observer is registered before this first query, so a table change that lands
                // while the query runs still triggers another emission.
                emit(db, query, emitter);
            }
        }, BackpressureStrategy.LATEST);
    }

    static void emit(RoomDatabase db, Function1 query, FlowableEmitter emitter) {
        if (emitter.isCancelled()) {
            return;
        }
        try {
            // RxJava rejects null items, so a query that yields null is sent as an empty Optional.
            emitter.onNext(Optional.ofNullable(DBUtil.performBlocking(db, true, false, query)));
        } catch (RuntimeException e) {
            // tryOnError delivers the failure only while the stream is still live, so an error
            // after cancellation or an earlier error is dropped instead of being reported
            // elsewhere.
            emitter.tryOnError(e);
        }
    }
}
