/*
 * Keeps a bar's beat count and beat unit plus a fixed table of 20 per-beat accent codes, and
 * answers MediaLayerInfo queries from them. isSupported turns a beat's accent and an offset into
 * the one level that should sound, and getSampleInfo builds on that result. getName is built from
 * the accent table. setLayer and copyFrom change a pattern, and isCompatibleWith compares two
 * patterns beat by beat.
 */
package unnamed;

import com.melvario.metronome.AcraApplication;

import java.util.Arrays;

public final class BeatPattern implements MediaLayerInfo {
   public int beatsPerBar;
   public int beatUnit;
   /**
    * isSupported and getName treat codes 0, 1 and 2 specially; every slot starts at 1, so a new
    * pattern's name is twenty 'R' characters.
    */
   public final int[] beatAccents = new int[20];

   public BeatPattern(int beatsPerBar, int beatUnit) {
      Arrays.fill(this.beatAccents, 1);
      this.beatsPerBar = beatsPerBar;
      this.beatUnit = beatUnit;
   }

   @Override
   public final int getLayerCount() {
      return 3;
   }

   @Override
   public final int getBitrateAt(int beat) {
      // Beats are 1-based here: beat 1 reads slot 0 and beat 20 reads slot 19, while beat 0 or
      // beat 21 falls back to code 1.
      return beat >= 1 && beat <= this.beatAccents.length ? this.beatAccents[beat - 1] : 1;
   }

   @Override
   public final boolean hasLayer(int first, int second) {
      return true;
   }

   @Override
   public final Mode getSampleInfo(int level, int beatIndex, int offset) {
      return this.isSupported(level, beatIndex, offset) ? Mode.NORMAL : Mode.OFF;
   }

   @Override
   public final String getName() {
      StringBuilder builder = new StringBuilder(20);

      for(int index = 0; index < 20; ++index) {
         int accent = this.beatAccents[index];
         char symbol;
         if (accent != 0) {
            if (accent != 2) {
               symbol = 'R';
            } else {
               symbol = 'E';
            }
         } else {
            symbol = 'M';
         }

         builder.append(symbol);
      }

      return builder.toString();
   }

   @Override
   public final boolean isSupported(int level, int beatIndex, int offset) {
      // beatIndex is 0-based, hence the +1. An accent of 0 leaves expected at -1, so no level from
      // 0 to 2 matches. A positive offset expects level 2 whatever the accent is. Otherwise code 1
      // expects level 1 and code 2 expects level 0, so accent 2 at offset 0 matches only level 0.
      int accent = this.getBitrateAt(beatIndex + 1);
      int expected = -1;
      if (accent != 0) {
         if (offset > 0) {
            expected = 2;
         } else if (accent == 1) {
            expected = 1;
         } else if (accent == 2) {
            expected = 0;
         }
      }

      return level == expected;
   }

   @Override
   public final boolean isEmpty() {
      return true;
   }

   @Override
   public final int getWidth() {
      return this.beatsPerBar;
   }

   @Override
   public final int getHeight() {
      return this.beatUnit;
   }

   @Override
   public final void setLayer(int beatsPerBar, int beatUnit) {
      // The limit of 20 matches the accent slots; a larger count is reported rather than thrown,
      // and both fields keep their old values.
      if (beatsPerBar <= 20) {
         this.beatsPerBar = beatsPerBar;
         this.beatUnit = beatUnit;
      } else {
         AcraApplication.reportException(new IllegalArgumentException("Too many beats per bar"));
      }

   }

   @Override
   public final Kit getTimingInfo() {
      return Kit.METRONOME_KIT;
   }

   @Override
   public final boolean isCompatibleWith(MediaLayerInfo other) {
      if (other instanceof BeatPattern) {
         BeatPattern pattern = (BeatPattern)other;
         if (this.beatsPerBar != pattern.beatsPerBar) {
            return false;
         }

         if (this.beatUnit != pattern.beatUnit) {
            return false;
         }

         // Only the first beatsPerBar accents are compared, so slots past the bar's length may
         // differ between compatible patterns.
         for(int index = 0; index < this.beatsPerBar; ++index) {
            if (this.beatAccents[index] != pattern.beatAccents[index]) {
               return false;
            }
         }

         return true;
      }

      return false;
   }

   public final void copyFrom(MediaLayerInfo source) {
      this.setLayer(source.getWidth(), source.getHeight());

      // All 20 slots are copied even when setLayer rejected the source's size.
      for(int index = 0; index < 20; ++index) {
         this.beatAccents[index] = source.getBitrateAt(index + 1);
      }

   }
}
