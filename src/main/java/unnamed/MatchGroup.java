/*
 * Holds a matched string together with its text range; equality, hashing and the string form all
 * depend on both fields.
 */
package unnamed;

public final class MatchGroup {
   public final String value;
   public final TextRange range;

   public MatchGroup(String value, TextRange range) {
      super();
      this.value = value;
      this.range = range;
   }

   public final String getValue() {
      return this.value;
   }

   @Override
   public final boolean equals(Object other) {
      // Comparing the instance with itself returns true at once, without comparing any fields.
      if (this != other) {
         if (other instanceof MatchGroup) {
            MatchGroup group = (MatchGroup)other;
            if (this.value.equals(group.value) && this.range.equals(group.range)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int valueHash = this.value.hashCode();
      // The hash is 31 times the value's hash plus the range's hash, so two groups with equal
      // fields always hash the same.
      return this.range.hashCode() + valueHash * 31;
   }

   @Override
   public final String toString() {
      return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
   }
}
