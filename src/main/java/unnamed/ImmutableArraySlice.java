/*
 * Indexed view over an array whose entries sit in every second slot, starting at offset; length
 * counts entries, not slots.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbf;
import com.google.android.gms.internal.play_billing.zzbs;

import j$.util.Objects;

public final class ImmutableArraySlice extends zzbs {
  public final transient Object[] elements;

  public final transient int offset;
  public final transient int length;

  public ImmutableArraySlice(int offset, int size, Object[] array) {
    elements = array;
    this.offset = offset;
    length = size;
  }

  @Override
  public Object get(int index) {
    zzbf.a(index, length);
    // Entry i is stored at slot 2*i + offset, so with offset 1, index 2 reads elements[5]; a null
    // slot throws.
    return Objects.requireNonNull(elements[index + index + offset]);
  }

  @Override
  public boolean h() {
    return true;
  }

  @Override
  public int size() {
    return length;
  }
}
