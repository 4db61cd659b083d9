/*
 * A tagged holder where accessorType records whether it was built from a string (0) or a byte
 * array (1), and getString only answers for the string form.
 */
package unnamed;

import java.util.Objects;

public final class DataAccessor {
  public final String stringValue;
  public final int accessorType;

  public DataAccessor(String str) {
    this.stringValue = str;
    this.accessorType = 0;
  }

  public DataAccessor(byte[] bArr) {
    // A null array is rejected here, before the type tag is set.
    Objects.requireNonNull(bArr);
    this.stringValue = null;
    this.accessorType = 1;
  }

  public final String getString() {
    int i = this.accessorType;
    // Any tag but 0 throws IllegalStateException, so callers must know the holder was built from a
    // string.
    if (i != 0) {
      throw new IllegalStateException(MessageFormat.concat(new StringBuilder("Wrong data accessor type detected. "), i != 0 ? i != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String"));
    }
    return this.stringValue;
  }
}
