/*
 * Wraps a whole byte array as a ByteSequence, with reads indexing the array directly, f reporting
 * its length and h writing it out in one call. g builds ByteSlice views over the same array, and i
 * picks its comparison path by the other sequence's type.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzeg;
import com.google.android.gms.internal.play_billing.zzfm;

import java.util.Arrays;

public final class ByteArrayData extends ByteSequence
{
	public final byte[] bytes;

	public ByteArrayData(byte[] bytes)
	{
		// Fails with a NullPointerException on a null array before anything is stored.
		bytes.getClass();
		// The array is kept by reference, so later writes by the caller show through.
		this.bytes = bytes;
	}

	@Override
	public final byte b(int index)
	{
		return this.bytes[index];
	}

	@Override
	public final byte c(int index)
	{
		return this.bytes[index];
	}

	@Override
	public final int d(int hash, int length)
	{
		return zzfm.a(hash, this.bytes, 0, length);
	}

	@Override
	public final int f()
	{
		return this.bytes.length;
	}

	@Override
	public final ByteSequence g(int start, int end)
	{
		int i = this.bytes.length;
		// The returned slice begins at index start of this array.
		int j = zzeg.j(start, end, i);
		// When zzeg.j gives 0, the shared zzeg.b is returned instead of a new ByteSlice.
		if (j == 0)
			return zzeg.b;

		return new ByteSlice(this.bytes, start, j);
	}

	@Override
	public final void h(ByteWriter writer)
	{
		writer.write(this.bytes, 0, this.bytes.length);
	}

	// Compares the contents of this array with another byte string.
	@Override
	public final boolean i(zzeg other)
	{
		int i;
		if ((other instanceof ByteArrayData))
			return Arrays.equals(this.bytes, ((ByteArrayData) other).bytes);

		if ((other instanceof ByteSlice))
		{
			i = other.f();
			int j = this.bytes.length;
			if (j > i)
				throw new IllegalArgumentException("Length too large: " + j + j);

			if (j > other.f())
			{
				Logger2.error(MessageBuilder.join(j, other.f(), "Ran off end of other: 0, ", ", "));
				return false;
			}

			byte[] array = this.bytes;
			ByteSlice byteSlice = (ByteSlice) other;
			// Compares this array's j bytes from index 0 with the slice's backing bytes, starting
			// at the slice's offset.
			boolean bool = zzeg.l(array, 0, ByteSlice.getBytes(byteSlice), ByteSlice.getOffset(byteSlice), j);
			return bool;
		}

		// Any other sequence type is asked to compare itself against this array.
		return other.i(this);
	}
}
