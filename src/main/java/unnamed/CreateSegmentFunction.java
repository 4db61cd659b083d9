/*
 * A singleton two-argument function object bound by name and signature to createSegment; invoking
 * it unboxes a long id and a previous segment and builds a new SemaphoreSegment from them.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionReference implements Function2 {
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, SemaphoreConfig.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument arrives boxed and is unboxed through Number, so any numeric box type
        // is accepted.
        long j = ((Number) p1).longValue();
        SemaphoreSegment s = (SemaphoreSegment) p2;
        int unused = SemaphoreConfig.SEGMENT_SIZE;
        return new SemaphoreSegment(j, s, 0);
    }

}
