/*
 * Iterator over exactly one value: the first call to next returns it and sets consumed, after
 * which hasNext is false and next calls NullChecks.fail.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhaa;

public final class SingleIterator extends zzhaa {
	public boolean consumed;
	public final Object value;

	public SingleIterator(Object value) {
		this.value = value;
	}

	@Override
	public boolean hasNext() {
		return !consumed;
	}

	@Override
	public Object next() {
		if (!consumed) {
			consumed = true;
			return value;
		} else {
			NullChecks.fail();
			return null;
		}
	}
}
