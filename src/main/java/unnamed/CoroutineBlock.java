/*
 * Two-mode suspend block whose mode is fixed by the constructor used. create makes a same-mode
 * copy with obj as its receiver, invoke calls create and then invokeSuspend on the copy, and
 * invokeSuspend does the work. Mode 0 gets the database from a DatabaseScope receiver and passes
 * it to the Function. Mode 1 launches the BinaryFunction on the receiver's dispatcher through a
 * CoroutineBody that fills a ResultSlot, then blocks the calling thread until a value is
 * available.
 */
package unnamed;

public final class CoroutineBlock extends SuspendBlock implements BinaryFunction {
    /**
     * Only create sets this, on the copy it returns; invokeSuspend casts it, so on an instance not
     * made by create it is null and the call on it fails.
     */
    public Object receiver;
    public final int mode;
    public final FunctionType block;

    public CoroutineBlock(ContinuationContext continuation, Function function) {
        super(2, continuation);
        this.mode = 0;
        this.block = function;
    }

    @Override
    public final ContinuationContext create(Object obj, ContinuationContext continuation) {
        int mode = this.mode;
        FunctionType block = this.block;
        switch (mode) {
            case 0: {
                CoroutineBlock coroutineBlock = new CoroutineBlock(continuation, (Function) block);
                coroutineBlock.receiver = obj;
                return coroutineBlock;
            }
            default: {
                CoroutineBlock coroutineBlock = new CoroutineBlock((BinaryFunction) block, continuation);
                coroutineBlock.receiver = obj;
                return coroutineBlock;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        switch (mode) {
            case 0:
                // The cast of obj differs by mode, CoroutineScope for 0 and CoroutineScopeHolder
                // for 1, so a wrong argument type fails with ClassCastException before any work
                // starts.
                return ((CoroutineBlock) create((CoroutineScope) obj, (ContinuationContext) obj2)).invokeSuspend(unit);
            default:
                return ((CoroutineBlock) create((CoroutineScopeHolder) obj, (ContinuationContext) obj2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        FunctionType block = this.block;
        switch (mode) {
            case 0: {
                ResultUtil.throwOnFailure(obj);
                CoroutineScope scope = (CoroutineScope) this.receiver;
                SupportDatabase database = ((DatabaseScope) scope).database();
                return ((Function) block).invoke(database);
            }
            default: {
                ResultUtil.throwOnFailure(obj);
                ContextElement element = ((CoroutineScopeHolder) this.receiver).getContext().get(ContextKeys.DISPATCHER);
                // getClass() throws NullPointerException when the context holds no dispatcher, so
                // that case fails here rather than inside the launch.
                element.getClass();
                ContextDispatcher dispatcher = (ContextDispatcher) element;
                Object value = null;
                ResultSlot resultSlot = new ResultSlotImpl();
                CoroutineBody body = new CoroutineBody(resultSlot, (BinaryFunction) block, null, 1);
                FragmentDelegate.launch(RootScope.INSTANCE, dispatcher, CoroutineStart.UNDISPATCHED, body);
                // If the body already finished during launch, the loop is skipped and the slot's
                // result is read directly; otherwise runBlocking on the same dispatcher waits
                // through an AwaitBlock and returns its value.
                while (!resultSlot.isDone()) {
                    try {
                        // Lets the catch below take an interrupt raised by the blocking wait.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        value = BlockingRunner.runBlocking(dispatcher, new AwaitBlock(resultSlot, null, 3));
                    } catch (InterruptedException e) {
                        // An interrupted wait goes back to the isDone check and waits again
                        // instead of failing.
                        continue;
                    }
                    return value;
                }
                value = resultSlot.getResult();
                return value;
            }
        }
    }

    public CoroutineBlock(BinaryFunction function, ContinuationContext continuation) {
        super(2, continuation);
        this.mode = 1;
        this.block = function;
    }
}
