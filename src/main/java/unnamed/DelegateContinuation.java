/*
 * Resumes the zzgdh delegate: invokeSuspend stores the incoming result in result, sets the sign
 * bit of label, and hands this continuation to the delegate's e with a null first argument,
 * returning whatever e returns.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgdh;

public final class DelegateContinuation extends Callback {
    public int label;
    public Object result;
    public CoroutineState state;
    public String name;
    public long position;
    public final zzgdh delegate;
    public DelegateContinuation(zzgdh delegate, Callback completion) {
        super(completion);
        this.delegate = delegate;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks that the delegate is resumed through this continuation
        this.label |= Integer.MIN_VALUE;
        return delegate.e(null, this);
    }
}
