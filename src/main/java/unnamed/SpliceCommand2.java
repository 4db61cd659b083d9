/*
 * Base for SCTE-35 splice commands that carry no body, section data or descriptor; subclasses
 * differ only in their class, which toString reports.
 */
package unnamed;

public abstract class SpliceCommand2 implements ParcelableMetadata {
   @Override
   public final void parseBody(SpliceVisitor visitor) {
   }

   @Override
   public final byte[] getSectionData() {
      return null;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final SpliceDescriptor getDescriptor() {
      return null;
   }

   @Override
   public String toString() {
      String typeName = this.getClass().getSimpleName();
      // An empty simple name, as for an anonymous subclass, leaves just the prefix.
      return typeName.length() != 0 ? "SCTE-35 splice command: type=".concat(typeName) : new String("SCTE-35 splice command: type=");
   }
}
