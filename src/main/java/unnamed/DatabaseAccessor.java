/*
 * Each method wraps its arguments in a query or statement object and passes it, with the database,
 * to jr3.z. The two query methods pass the flags true, false and cast what comes back to an entry
 * type. The write methods pass false, true and ignore the return value.
 */
package unnamed;

public final class DatabaseAccessor {
   public final r93 database;
   public final DaoAdapter cache;

   public DatabaseAccessor(r93 database) {
      this.database = database;
      this.cache = new DaoAdapter(3);
   }

   public final KeyedEntry queryByKey(String key) {
      // Both queries build a KeyQuery; only the second argument differs, 8 here and 7 in
      // queryByName.
      return (KeyedEntry)jr3.z(this.database, true, false, new KeyQuery(key, 8));
   }

   public final NamedEntry queryByName(String name) {
      return (NamedEntry)jr3.z(this.database, true, false, new KeyQuery(name, 7));
   }

   public final void insertValue(int value, String str) {
      jr3.z(this.database, false, true, new IntStatement(value, 2, str));
   }

   public final void updateNamedInt(int value, String name) {
      jr3.z(this.database, false, true, new IntStatement(name, value, 1));
   }

   public final void insertLong(long value, String name) {
      jr3.z(this.database, false, true, new LongStatement(1, value, name));
   }

   public final void saveEntry(KeyedEntry entry, String key) {
      jr3.z(this.database, false, true, new EntryStatement(24, entry, key));
   }

   public final void updateLongValue(long value, String name) {
      jr3.z(this.database, false, true, new LongStatement(0, value, name));
   }
}
