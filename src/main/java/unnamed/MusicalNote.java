/*
 * Immutable natural note that holds its name, its semitone offset from C and its scale degree. The
 * static initializer builds a lookup by name and then a chromatic lookup that depends on it.
 * Equality and hashing use all three fields.
 */
package unnamed;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

public final class MusicalNote {
   public static final Map notesByName;
   /**
    * Covers all twelve semitone slots 0–11. Each slot without its own natural note resolves
    * downward to the natural note below it, for example 1 gives C, 6 gives F and 10 gives A.
    */
   public static final Map notesByIndex;
   public final int semitone;
   public final int degree;
   public final String name;

   public MusicalNote(String name, int semitone, int degree) {
      this.semitone = semitone;
      this.degree = degree;
      this.name = name;
   }

   public static void putNote(HashMap byName, HashMap bySemiTone, MusicalNote note) {
      byName.put(note.name, note);
      // The int semitone is autoboxed to an Integer key, so lookups must use Integer keys too.
      bySemiTone.put(note.semitone, note);
   }

   public static void putNoteIndex(HashMap map, int index, String noteName) {
      // Reads notesByName, so it works only after that field has been assigned. A name missing
      // from it stores a null value under index.
      map.put(index, (MusicalNote)notesByName.get(noteName));
   }

   public final boolean equals(Object other) {
      if (this != other) {
         return other != null && MusicalNote.class == other.getClass() && this.semitone == ((MusicalNote)other).semitone && this.name.equals(((MusicalNote)other).name) && this.degree == ((MusicalNote)other).degree;
      }
      else {
         return true;
      }
   }

   public final int hashCode() {
      // Mixes the same three fields that equals compares, so equal notes always hash alike. For C,
      // the first argument is (0 + 31) * 31 = 961.
      return HashUtils.combine((this.semitone + 31) * 31, 31, this.name) + this.degree;
   }

   public final String toString() {
      return this.name;
   }

   static {
      HashMap nameMap = new HashMap();
      HashMap semiToneMap = new HashMap();
      putNote(nameMap, semiToneMap, new MusicalNote("C", 0, 0));
      putNote(nameMap, semiToneMap, new MusicalNote("D", 2, 1));
      putNote(nameMap, semiToneMap, new MusicalNote("E", 4, 2));
      putNote(nameMap, semiToneMap, new MusicalNote("F", 5, 3));
      putNote(nameMap, semiToneMap, new MusicalNote("G", 7, 4));
      putNote(nameMap, semiToneMap, new MusicalNote("A", 9, 5));
      putNote(nameMap, semiToneMap, new MusicalNote("B", 11, 6));
      notesByName = Collections.unmodifiableMap(nameMap);
      Collections.unmodifiableMap(semiToneMap);
      // Must run after notesByName is assigned just above, because putNoteIndex reads it.
      HashMap indexMap = new HashMap();
      putNoteIndex(indexMap, 0, "C");
      putNoteIndex(indexMap, 1, "C");
      putNoteIndex(indexMap, 2, "D");
      putNoteIndex(indexMap, 3, "D");
      putNoteIndex(indexMap, 4, "E");
      putNoteIndex(indexMap, 5, "F");
      putNoteIndex(indexMap, 6, "F");
      putNoteIndex(indexMap, 7, "G");
      putNoteIndex(indexMap, 8, "G");
      putNoteIndex(indexMap, 9, "A");
      putNoteIndex(indexMap, 10, "A");
      putNoteIndex(indexMap, 11, "B");
      notesByIndex = Collections.unmodifiableMap(indexMap);
   }
}
