package unnamed;

import java.util.ArrayList;

public final class CircularNode
{
	public final Object value;
	public CircularNode next;
	public CircularNode prev;
	public ArrayList children;

	/**
	 * A lone node forms a one-element ring, so next and prev start out non-null.
	 */
	public CircularNode(Payload payload)
	{
		// A new node links to itself in both directions.
		this.next = this;
		this.prev = this;
		this.value = payload;
	}
}
