/*
 * Function object of arity 2, shared as CREATE_SEGMENT, that builds a ChannelSegment from a long
 * id and the previous segment.
 */
package unnamed;

import java.util.Objects;

public final class ChannelSegmentCreator extends ReferenceFunction implements ExtraFieldCallback {
	public static final ChannelSegmentCreator CREATE_SEGMENT;

	static {
		CREATE_SEGMENT = new ChannelSegmentCreator(2, ChannelSegments.class, "createSegment",
				"createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
				1);
	}

	@Override
	public Object invoke(Object idArg, Object prevArg) {
		// Any boxed Number is narrowed to long; the new segment reuses prev.h, so a null prev or a
		// null h throws NullPointerException.
		long id = ((Number) idArg).longValue();
		ChannelSegment prev = (ChannelSegment) prevArg;
		ChannelSegment segment = ChannelSegments.EMPTY;
		return new ChannelSegment(id, prev, Objects.requireNonNull(prev.h), 0);
	}

	public ChannelSegmentCreator(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}

}
