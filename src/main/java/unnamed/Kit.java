/*
 * Defines the fixed sound kits. Each Kit is built from a KitBuilder, turning the builder's
 * voice-keyed maps into arrays indexed by the voice's position in the voices array. The static
 * block builds four kits in order, each from a fresh builder so no setting carries over, collects
 * them in ALL_KITS and records the largest voice count.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Kit {
  /**
   * The stroke set used by any kit whose builder leaves samples null.
   */
  public static final List allowedStrokes =
      Collections.unmodifiableList(
          Arrays.asList(
              new Mode[]{Mode.GHOST, Mode.NORMAL, Mode.ACCENT, Mode.FLAM }));

  public static final Kit METRONOME_KIT;
  public static final Kit DRUMKIT;
  public static final Kit DJEMBE_KIT;
  public static final Kit BODHRAN_KIT;

  public static final List ALL_KITS;
  /**
   * Largest number of instruments across ALL_KITS; with kits of 3, 15, 14 and 7 voices this is 15.
   */
  public static final int maxInstrumentCount;

  /**
   * For each voice, the position of the voice it is mapped to in the builder's soundMap, or its
   * own position when it has no mapping.
   */
  public final int[] instrumentIndexes;
  public final Mode[] strokes;
  /**
   * Entry i stays null when voice i has no alternates in the builder's cache.
   */
  public final int[][] alternateIndexes;
  public final List instruments;
  public final List strokeTypes;
  public final int secondaryIndex;
  public final int primaryIndex;
  public final String name;
  public final int sizeIndex;
  public final boolean hasGrouping;

  public Kit(KitBuilder kitBuilder) {
    this.name = kitBuilder.name;
    this.instruments = Collections.unmodifiableList(Arrays.asList(kitBuilder.voices));
    // The builder's countInBeats, beatsPerBar, voiceIndex and enabled feed primaryIndex,
    // secondaryIndex, sizeIndex and hasGrouping respectively.
    this.primaryIndex = kitBuilder.countInBeats;
    this.secondaryIndex = kitBuilder.beatsPerBar;
    this.sizeIndex = kitBuilder.voiceIndex;
    this.hasGrouping = kitBuilder.enabled;
    if (kitBuilder.samples == null) {
      this.strokeTypes = allowedStrokes;
    } else {
      this.strokeTypes =
          Collections.unmodifiableList(Arrays.asList(kitBuilder.samples));
    }

    this.instrumentIndexes = new int[kitBuilder.voices.length];
    this.strokes = new Mode[kitBuilder.voices.length];
    this.alternateIndexes = new int[kitBuilder.voices.length][];
    for (int i = 0; i < this.instrumentIndexes.length; i++) {
      int index = -1;
      // Mapped voices are found by identity in the voices array, so a mapping to a voice outside
      // this kit cannot be stored as an index.
      Voice2 c = (Voice2) kitBuilder.soundMap.get(kitBuilder.voices[i]);
      if (c != null) {
        for (int j = 0; j < kitBuilder.voices.length; j++) {
          if (kitBuilder.voices[j] == c) {
            index = j;
            break;
          }
        }
        if (index == -1) {
          Log.e("Kit", c + " is not in this kit");
          // Construction stops with a NullPointerException after logging, so every mapped voice
          // must also be listed in voices.
          throw null;
        }
        this.instrumentIndexes[i] = index;
      } else {
        this.instrumentIndexes[i] = i;
      }

      Mode m = (Mode) kitBuilder.typeMap.get(kitBuilder.voices[i]);
      // Voices without a stroke in typeMap default to GHOST.
      this.strokes[i] = m == null ? Mode.GHOST : m;
      Voice2[] alternates = (Voice2[]) kitBuilder.cache.get(kitBuilder.voices[i]);
      if (alternates != null) {
        this.alternateIndexes[i] = new int[alternates.length];
        for (int j = 0; j < alternates.length; j++) {
          Voice2 a = alternates[j];
          int k = -1;
          for (int l = 0; l < kitBuilder.voices.length; l++) {
            if (kitBuilder.voices[l] == a) {
              k = l;
              break;
            }
          }
          if (k == -1) {
            Log.e("Kit", a + " is not in this kit");
            throw null;
          }
          // For the bodhran kit, DOWN_OPEN at position 6 lists TIGHT, which sits at position 2, so
          // alternateIndexes[6] becomes {2}.
          this.alternateIndexes[i][j] = k;
        }
      }
    }
  }

  public final Mode getStroke(int voice) {
    // Out-of-range voice numbers, negatives included, get GHOST instead of throwing.
    if (voice >= 0 && voice < this.strokes.length) {
      return this.strokes[voice];
    }

    return Mode.GHOST;
  }

  static {
    KitBuilder kitBuilder = new KitBuilder("metronome");
    kitBuilder.countInBeats = 0;
    kitBuilder.beatsPerBar = 1;
    kitBuilder.tempo = 2;
    kitBuilder.voices = new Voice2[]{
        DrumSound.EMPHASISED, DrumSound.NORMAL, DrumSound.SUBDIVISION};
    METRONOME_KIT = kitBuilder.createVoice();


    kitBuilder = new KitBuilder("drumkit");
    kitBuilder.countInBeats = 1;
    kitBuilder.beatsPerBar = 0;
    kitBuilder.tempo = 5;
    kitBuilder.voiceIndex = 11;
    kitBuilder.voices = new Voice2[]{
        DrumSound.BASS_DRUM,
        DrumSound.SNARE,
        DrumSound.LOW_TOM,
        DrumSound.MID_TOM,
        DrumSound.HIGH_TOM,
        DrumSound.CLOSED_HI_HAT,
        DrumSound.OPEN_HI_HAT,
        DrumSound.FOOT_HI_HAT,
        DrumSound.RIDE_CYMBAL,
        DrumSound.BRUSH,
        DrumSound.CRASH_CYMBAL,
        DrumSound.RIM_SHOT,
        DrumSound.CLAP,
        DrumSound.COWBELL,
        DrumSound.TAMBOURINE};
    DRUMKIT = kitBuilder.createVoice();

    kitBuilder = new KitBuilder("djembe");
    kitBuilder.countInBeats = 5;
    kitBuilder.beatsPerBar = 0;
    kitBuilder.tempo = 9;
    kitBuilder.voiceIndex = 11;
    kitBuilder.enabled = true;
    kitBuilder.voices = new Voice2[]{
        DrumSound.DJABARA,
        DrumSound.DJEMBE_SLAP,
        DrumSound.DJEMBE_TONE,
        DrumSound.DJEMBE_BASS,
        DrumSound.DJEMBE_CLOSED,
        DrumSound.KENKENI_BELL,
        DrumSound.KENKENI_OPEN,
        DrumSound.KENKENI_CLOSED,
        DrumSound.SANGBAN_BELL,
        DrumSound.SANGBAN_OPEN,
        DrumSound.SANGBAN_CLOSED,
        DrumSound.DUNUNBA_BELL,
        DrumSound.DUNUNBA_OPEN,
        DrumSound.DUNUNBA_CLOSED};

    DJEMBE_KIT = kitBuilder.createVoice();

    kitBuilder = new KitBuilder("bodhran");
    kitBuilder.countInBeats = 5;
    kitBuilder.beatsPerBar = 4;
    kitBuilder.tempo = 1;
    kitBuilder.voiceIndex = 2;
    kitBuilder.enabled = true;
    // Only this kit sets samples, so it alone has five stroke types; the other three use
    // allowedStrokes.
    kitBuilder.samples =
        new Mode[]{
            Mode.GHOST,
            Mode.NORMAL,
            Mode.ACCENT,
            Mode.DOUBLE,
            Mode.TRIPLET};

    kitBuilder.addSound(
        DrumSound.BODHRAN_DOWN_OPEN, DrumSound.BODHRAN_UP_LOW, Mode.NORMAL);
    kitBuilder.addSound(
        DrumSound.BODHRAN_DOWN_LOW, DrumSound.BODHRAN_UP_LOW, Mode.NORMAL);
    kitBuilder.addSound(
        DrumSound.BODHRAN_DOWN_MID, DrumSound.BODHRAN_UP_LOW, Mode.NORMAL);
    kitBuilder.addSound(
        DrumSound.BODHRAN_DOWN_HIGH, DrumSound.BODHRAN_UP_HIGH, Mode.NORMAL);
    kitBuilder.addSound(
        DrumSound.BODHRAN_UP_LOW, DrumSound.BODHRAN_DOWN_LOW, Mode.GHOST);
    kitBuilder.addSound(
        DrumSound.BODHRAN_UP_HIGH, DrumSound.BODHRAN_DOWN_HIGH, Mode.GHOST);
    // DOWN_OPEN's alternates hold one voice, TIGHT, which must also appear in voices below or
    // construction fails.
    kitBuilder.cache.put(
        DrumSound.BODHRAN_DOWN_OPEN, new Voice2[]{DrumSound.BODHRAN_TIGHT});
    kitBuilder.voices =
        new Voice2[]{
            DrumSound.BODHRAN_UP_HIGH,
            DrumSound.BODHRAN_UP_LOW,
            DrumSound.BODHRAN_TIGHT,
            DrumSound.BODHRAN_DOWN_HIGH,
            DrumSound.BODHRAN_DOWN_MID,
            DrumSound.BODHRAN_DOWN_LOW,
            DrumSound.BODHRAN_DOWN_OPEN};

    BODHRAN_KIT = kitBuilder.createVoice();

    // The list order here is the order kits are iterated in, including for maxInstrumentCount.
    ALL_KITS =
        Collections.unmodifiableList(
            Arrays.asList(
                new Kit[] {
                  METRONOME_KIT,
                  DRUMKIT,
                  DJEMBE_KIT,
                  BODHRAN_KIT
                }));
    int max = 0;
    for(Kit kit : (List<Kit>) ALL_KITS) {
      if (kit.instruments.size() > max) {max = kit.instruments.size();}
    }

    maxInstrumentCount = max;
  }

  /**
   * A rearrangement of 0 to 14, one entry per position up to maxInstrumentCount.
   */
  public static final int[] displayOrder = {
      12, 11, 13, 14, 10,
      6, 5, 7,
      9, 8,
      4, 3,
      1, 2, 0};
}
