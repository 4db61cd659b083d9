/*
 * Base for two-argument suspend lambdas: it reports arity 2, and when no completion is attached it
 * renders itself through LambdaRenderer instead of the inherited string.
 */
package unnamed;

public abstract class SuspendLambda2 extends SuspendLambdaBase implements BinaryFunction {
    @Override
    public final int getArity() {
        return 2;
    }

    @Override
    public final String toString() {
        if (getCompletion() != null) {
            return super.toString();
        }
        // Calling getClass on factory throws NullPointerException if it is null, before any
        // rendering happens.
        ReflectionHolder.factory.getClass();
        return LambdaRenderer.render(this);
    }

    public SuspendLambda2(Continuation2 completion) {
        super(completion);
    }
}
