/*
 * A mutable edit copy of a preset, seeded from a saved edit, else from the original, else from
 * defaults. Modification is always judged against original, not the saved edit, so a restored edit
 * that differs stays marked as modified. buildPreset assembles the fields into a new Preset on
 * each call, and isModified compares that result with original. update pushes the result to the
 * listener; adoptStoredKey first takes over a same-name stored preset's id and uuid.
 */
package unnamed;

/**
 * The preset being edited: starts from the saved edit when there is one, else from the original
 * preset, else from a new 120 BPM 4/4 preset. update() tells the listener whether the edit now
 * differs from the original; buildPreset() gives the edit as a Preset to save.
 */
public final class PresetEditState {
    public final Preset original;
    public final PresetEditListener listener;
    public final String defaultTitle;
    public String title;
    public float bpm;
    public MediaLayerInfo beatSettings;
    public long id;
    public String uuid;
    public final String settings;

    public PresetEditState(Preset original, Preset saved, PresetEditListener listener) {
        this.original = original;
        this.listener = listener;
        Preset start = saved != null ? saved : original;
        // The original's name, not the saved edit's, stands in when the title is left empty.
        this.defaultTitle = original != null && original.name != null ? original.name : "";
        if (start != null) {
            id = start.id;
            uuid = start.uuid;
            // Final and only copied through; editing never changes it.
            settings = start.settings;
            title = start.name != null ? start.name : "";
            bpm = start.bpm;
            // A preset read back without its pattern object plays its stored pattern, as the metronome
            // tab loads it (accent on one when it has none).
            beatSettings = start.type != null ? start.type : MessageFormat.createPattern(Math.max(1, start.beatsPerBar),
                    Math.max(1, start.clicksPerBeat), start.pattern != null ? start.pattern : "E");
        } else {
            id = 0L;
            uuid = null;
            settings = null;
            title = "";
            bpm = 120f;
            // With neither an original nor a saved edit, the edit starts as a 4 by 1 pattern at
            // 120 BPM.
            beatSettings = new BeatPattern(4, 1);
        }
    }

    public final Preset buildPreset() {
        // An empty title saves under defaultTitle, so clearing the field of an existing preset
        // keeps its old name; the pattern name and meter come from beatSettings.
        Preset preset = new Preset(id, title.isEmpty() ? defaultTitle : title, bpm, beatSettings.getName(),
                beatSettings.getWidth(), beatSettings.getHeight(), settings);
        preset.uuid = uuid;
        preset.type = beatSettings;
        return preset;
    }

    /**
     * A new preset counts as modified; a stored one when its name, tempo, meter or pattern
     * differs.
     */
    public final boolean isModified() {
        if (original == null) {
            return true;
        }
        Preset now = buildPreset();
        // settings and uuid are not compared, so a change to those alone does not count as
        // modified; bpm is compared as an exact float.
        return !safeEquals(now.name, original.name) || now.bpm != original.bpm
                || now.beatsPerBar != original.beatsPerBar || now.clicksPerBeat != original.clicksPerBeat
                || !safeEquals(now.pattern, original.pattern);
    }

    private static boolean safeEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The stored preset of the same name: an edit without a key of its own saves over it.
     */
    public final void adoptStoredKey(Preset stored) {
        // An edit that already has a uuid keeps its own id and uuid; update still runs either way.
        if (uuid == null && stored.uuid != null) {
            uuid = stored.uuid;
            id = stored.id;
        }
        update();
    }

    public final void update() {
        listener.onModifiedChanged(isModified());
    }
}
