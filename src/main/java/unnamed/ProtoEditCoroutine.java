/*
 * Several small suspend lambdas share this class. Each is selected by mode and carries one
 * captured input. create copies the lambda and stores the call's argument in result; invoke casts
 * the arguments, creates the copy and runs it; invokeSuspend does that mode's step. Mode 0
 * compares entry sequences, mode 1 binds a scope to a lifecycle, and mode 2 checks stored
 * preference keys. Mode 3 removes a key, and mode 4 puts an entry, in the map returned by H() on a
 * zzgca builder. Every mode first rethrows a failed previous result.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgbw;
import com.google.android.gms.internal.ads.zzgby;
import com.google.android.gms.internal.ads.zzgca;
import com.google.android.gms.internal.ads.zzifg;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Set;

public final class ProtoEditCoroutine extends SuspendBlock implements BinaryFunction {
	public Object result;
	public final int mode;
	public final Object input;

	public ProtoEditCoroutine(final Object o, final ContinuationHandle continuation, final int mode) {
		super(2, continuation);
		this.mode = mode;
		input = o;
	}

	@Override
	public final ContinuationHandle create(final Object result, final ContinuationHandle continuation) {
		// Each copy keeps this lambda's mode and input, so the captured value survives; only
		// result differs from call to call.
		final int mode = this.mode;
		final Object input = this.input;
		switch (mode) {
			case 0: {
				final ProtoEditCoroutine coroutine = new ProtoEditCoroutine((Entry) input, continuation, 0);
				coroutine.result = result;
				return coroutine;
			}
			case 1: {
				final ProtoEditCoroutine coroutine = new ProtoEditCoroutine((LifecycleBoundScope) input, continuation, 1);
				coroutine.result = result;
				return coroutine;
			}
			case 2: {
				final ProtoEditCoroutine coroutine = new ProtoEditCoroutine((Set) input, continuation, 2);
				coroutine.result = result;
				return coroutine;
			}
			case 3: {
				final ProtoEditCoroutine coroutine = new ProtoEditCoroutine((String) input, continuation, 3);
				coroutine.result = result;
				return coroutine;
			}
			default: {
				final ProtoEditCoroutine coroutine = new ProtoEditCoroutine((zzgbw) input, continuation, 4);
				coroutine.result = result;
				return coroutine;
			}
		}
	}

	@Override
	public final Object invoke(final Object value, final Object continuation) {
		final int mode = this.mode;
		final CoroutineUnit unit = CoroutineUnit.INSTANCE;
		switch (mode) {
			case 0:
				return ((ProtoEditCoroutine) create((Entry) value, (ContinuationHandle) continuation)).invokeSuspend(unit);
			// Mode 1 discards invokeSuspend's return value and always yields the unit. The other
			// modes return whatever invokeSuspend produces.
			case 1: {
				((ProtoEditCoroutine) create((CoroutineScopeHandle) value, (ContinuationHandle) continuation)).invokeSuspend(unit);
				return unit;
			}
			case 2:
				return ((ProtoEditCoroutine) create((PreferenceSnapshot) value, (ContinuationHandle) continuation)).invokeSuspend(unit);
			case 3:
				return ((ProtoEditCoroutine) create((zzgca) value, (ContinuationHandle) continuation)).invokeSuspend(unit);
			default:
				return ((ProtoEditCoroutine) create((zzgca) value, (ContinuationHandle) continuation)).invokeSuspend(unit);
		}
	}

	@Override
	public final Object invokeSuspend(final Object previous) {
		final int mode = this.mode;
		boolean z = true;
		final Object input = this.input;
		switch (mode) {
			case 0: {
				// throwOnFailure rethrows when previous holds a failure, so no branch reads result
				// after a failed step.
				ResultCallbackWrapper.throwOnFailure(previous);
				final Entry entry = (Entry) result;
				// The result is true only when the stored entry is a Tombstone whose sequence is
				// not greater than the input entry's. For example, a Tombstone at 5 against input
				// 7 gives true, a Tombstone at 9 gives false, and any non-Tombstone gives false.
				return !(entry instanceof Tombstone) || entry.sequence > ((Entry) input).sequence ? false : z;
			}
			case 1: {
				ResultCallbackWrapper.throwOnFailure(previous);
				final CoroutineScopeHandle scope = (CoroutineScopeHandle) result;
				final LifecycleBoundScope lifecycleScope = (LifecycleBoundScope) input;
				final LifecycleSource lifecycle = lifecycleScope.lifecycle;
				// States are compared by enum order. Any state at or above INITIALIZED registers
				// the scope as an observer; only a lower state falls through to the cancel branch.
				if (((LifecycleTracker) lifecycle).currentState.compareTo(LifecycleStage.INITIALIZED) >= 0) {
					lifecycle.addObserver(lifecycleScope);
				} else {
					// The lifecycle is already destroyed: cancel the scope's job
					final CancellableJob job = (CancellableJob) scope.getContext().get(JobKeyHolder.KEY);
					// If the scope's context has no job element, it is left untouched.
					if (job != null) {
						job.cancel(null);
					}
				}
				return CoroutineUnit.INSTANCE;
			}
			case 2: {
				ResultCallbackWrapper.throwOnFailure(previous);
				final Iterable iterable = ((PreferenceSnapshot) result).asMap().keySet();
				// The stored preference keys are reduced to their names, so the requested string
				// keys can be checked with contains.
				final ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable));
				for (final PreferenceKey key : (Iterable<PreferenceKey>) iterable) {
					list.add(key.name);
				}
				final Set set = (Set) input;
				// True when any requested key is missing from the stored keys
				if (set != EmptyKeySet.INSTANCE) {
					boolean missing = false;
					for (final Object key : set) {
						if (!list.contains((String) key)) {
							missing = true;
							break;
						}
					}
					z = missing;
				}
				return z;
			}
			case 3: {
				ResultCallbackWrapper.throwOnFailure(previous);
				final zzifg builder = (zzgby) ((zzgca) result).w();
				DesugarCollections.unmodifiableMap(((zzgca) builder.b).E());
				final String key = (String) input;
				// The calls run in a fixed order: w() on the stored value, then p(), then the edit
				// on H() of builder.b, then r(), whose value is returned.
				builder.p();
				((zzgca) builder.b).H().remove(key);
				return (zzgca) builder.r();
			}
			default: {
				ResultCallbackWrapper.throwOnFailure(previous);
				final zzifg builder = (zzgby) ((zzgca) result).w();
				DesugarCollections.unmodifiableMap(((zzgca) builder.b).E());
				final zzgbw entry = (zzgbw) input;
				// The key comes from the entry itself through G(), not from a separate argument.
				final String key = entry.G();
				builder.p();
				((zzgca) builder.b).H().put(key, entry);
				return (zzgca) builder.r();
			}
		}
	}
}
