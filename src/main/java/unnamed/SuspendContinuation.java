/*
 * Continuation for owner.collectFlow. On resume it keeps the result, sets the top bit of
 * coroutineState so the re-entered call can tell a resumption from a first call, and calls
 * collectFlow again with itself.
 */
package unnamed;

public final class SuspendContinuation extends Callback {
   public final TypedDelegate owner;
   public Object result;
   public int coroutineState;

   public SuspendContinuation(TypedDelegate owner, Callback completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.coroutineState |= Integer.MIN_VALUE;
      this.owner.collectFlow(null, this);
      return CoroutineIntrinsics.COROUTINE_SUSPENDED;
   }
}
