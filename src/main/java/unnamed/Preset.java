/*
 * A plain mutable holder for one metronome setting, with an all-arguments constructor, a create
 * factory for presets not yet stored, and read-only getters.
 */
package unnamed;

/**
 * A stored metronome setting as the main screen uses it: tempo, accent pattern, beats per bar and
 * clicks per beat, plus the serialized settings the service applies.
 */
public class Preset {
    /**
     * 0 means not stored yet, which is how create makes it.
     */
    public long id;
    public String name;
    /**
     * Kept as a float; PresetBindings rounds it and PresetDescriptions formats it with no
     * decimals, so 119.6 shows as 120 in both.
     */
    public float bpm;
    public String pattern;
    public int beatsPerBar;
    public int clicksPerBeat;
    /**
     * Copied through unchanged by PresetEditState; null for presets made by create.
     */
    public String settings;
    // Stable key of the preset across devices (null until first saved).
    public String uuid;
    // The sound: kit and pattern (decides the row icon in lists).
    public transient MediaLayerInfo type;

    public Preset() {
    }

    public Preset(long id, String name, float bpm, String pattern, int beatsPerBar, int clicksPerBeat, String settings) {
        this.id = id;
        this.name = name;
        this.bpm = bpm;
        this.pattern = pattern;
        this.beatsPerBar = beatsPerBar;
        this.clicksPerBeat = clicksPerBeat;
        this.settings = settings;
    }

    // A preset not yet stored (id 0), e.g. the setup a paywall offers to save.
    public static Preset create(String name, float bpm, String pattern, int beatsPerBar, int clicksPerBeat) {
        return new Preset(0L, name, bpm, pattern, beatsPerBar, clicksPerBeat, null);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getBpm() {
        return bpm;
    }

    public String getPattern() {
        return pattern;
    }

    public int getBeatsPerBar() {
        return beatsPerBar;
    }

    public int getClicksPerBeat() {
        return clicksPerBeat;
    }

    public String getSettings() {
        return settings;
    }
}
