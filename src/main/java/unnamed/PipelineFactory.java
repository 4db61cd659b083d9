/*
 * Supplies handler lists to PipelineBase. The first is a fixed-size list with a
 * FutureAdapterFactory followed by an ExecutorHandler on the given executor. The second is an
 * immutable one-element fallback list holding FallbackHandler(1).
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class PipelineFactory extends PipelineBase {
    @Override // unnamed.PipelineBase
    public final List createHandlers(Executor executor) {
        return Arrays.asList(new HandlerFactory[]{new FutureAdapterFactory(), new ExecutorHandler(executor)});
    }

    @Override // unnamed.PipelineBase
    public final List createFallbacks() {
        return Collections.singletonList(new FallbackHandler(1));
    }

    public PipelineFactory(int i) {
        super(i);
    }
}
