/*
 * Continuation frame for a suspended call on a zzgdh owner: invokeSuspend stores the resumed
 * value, sets the sign bit of stateFlags and passes itself back into owner.j, returning whatever
 * that call returns.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgdh;

public final class AdsSuspendState extends ContinuationBase
{
    public final zzgdh owner;
    public long lastTimestamp;
    public Object lastResult;
    public CoroutineState callerFrame;
    public int stateFlags;
    
    public AdsSuspendState(final zzgdh owner, final ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object lastResult) {
        this.lastResult = lastResult;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.j(this);
    }
}
