/*
 * Wraps a NoteGridModel copy of a source pattern and passes every MediaLayerInfo query and layer
 * change on to it. It adds a drum type and two edits. The drum type is copied from a source that
 * is itself a command; otherwise it is null for the metronome kit and BUILT_IN for any other kit.
 * setPattern converts another pattern into the model for a given kit, and setCell writes one
 * stroke code straight into the grid.
 */
package unnamed;

/**
 * An edit of the rhythm for the drums-mode presenter: a copy of a pattern as a grid
 * (NoteGridModel) with the drum type that plays it. The presenter applies it with execute.
 */
public final class PatternCommand implements MediaLayerInfo {
    public final NoteGridModel model;
    public DrumType drumType;

    public PatternCommand(MediaLayerInfo source) {
        this.model = new NoteGridModel(source);
        if (source instanceof PatternCommand) {
            this.drumType = ((PatternCommand) source).drumType;
        } else {
            // The kit is compared by identity with the metronome constant.
            this.drumType = source.getTimingInfo() == Kit.METRONOME_KIT ? null : DrumType.BUILT_IN;
        }
    }

    /** Replaces the pattern with the given one, played by kit. */
    public final void setPattern(MediaLayerInfo pattern, Kit kit) {
        // The model does the conversion; drumType keeps its current value.
        model.convertTo(pattern, kit);
    }

    public final void setCell(int voice, int beat, int step, Mode stroke) {
        GridStore grid = model.grid;
        // The cell's slot in the voice's row comes from the grid's indexOf for beat and step. The
        // stroke code is cast to byte, so only codes from -128 to 127 are stored unchanged.
        grid.row(voice)[grid.indexOf(beat, step)] = (byte) stroke.code;
    }

    @Override
    public final boolean isSupported(int voice, int beat, int step) {
        // This and the queries below read the model, so they reflect setCell and setPattern edits
        // at once.
        return model.isSupported(voice, beat, step);
    }

    @Override
    public final Mode getSampleInfo(int voice, int beat, int step) {
        return model.getSampleInfo(voice, beat, step);
    }

    @Override
    public final boolean hasLayer(int beats, int steps) {
        return model.hasLayer(beats, steps);
    }

    @Override
    public final boolean isCompatibleWith(MediaLayerInfo other) {
        return model.isCompatibleWith(other);
    }

    @Override
    public final int getBitrateAt(int beat) {
        return model.getBitrateAt(beat);
    }

    @Override
    public final int getHeight() {
        return model.getHeight();
    }

    @Override
    public final Kit getTimingInfo() {
        return model.getTimingInfo();
    }

    @Override
    public final int getWidth() {
        return model.getWidth();
    }

    @Override
    public final void setLayer(int beats, int steps) {
        model.setLayer(beats, steps);
    }

    @Override
    public final int getLayerCount() {
        return model.getLayerCount();
    }

    @Override
    public final String getName() {
        return model.getName();
    }

    @Override
    public final boolean isEmpty() {
        return model.isEmpty();
    }
}
