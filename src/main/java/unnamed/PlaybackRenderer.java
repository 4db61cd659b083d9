/*
 * Plays a song made of sections, the Presets held in a SongData list, by delegating to an inner
 * PlaybackController. When a new section starts, it switches the player's scale and sequence to
 * match. update checks for a section change on each call whose sample and tick are both zero,
 * applies the preset only when it differs from the last one, and flags end-of-stream or a missing
 * track when no preset exists. computeBeat, shouldAccent and fillRateInfo read the current section
 * directly unless the useSuper/ignoreSuper flag asks for the inner controller's answer. With
 * fallbackEnabled, the anchor index reuses preset 0 so the song loops.
 */
package unnamed;

public final class PlaybackRenderer implements TrackSource {
    public final int trackIndex;
    public final SongData trackList;
    public final PlaybackController innerRenderer;
    public final NoteGridModel formatOptions;
    public final AbstractPlayer playerSettings;
    /**
     * Set by update when a bar start has no preset and fallback does not apply; isFinished reports
     * it, and nothing here clears it.
     */
    public boolean trackMissing = false;
    /**
     * Set when the anchor index has no preset and fallback is on; shouldRestart reports it and
     * restart clears it.
     */
    public boolean endOfStream = false;
    public boolean fallbackEnabled;
    /**
     * The preset last applied to the player, so update reapplies settings only when the section
     * changes.
     */
    public Preset lastTrack;
    /**
     * -1 means not yet computed; getLayerCount fills it once and never refreshes it, even if the
     * list later changes.
     */
    public int cachedLayerCount = -1;

    public PlaybackRenderer(AbstractPlayer pipelineOptions, TimerSettings renderSettings, SongData trackList, int trackIndex, boolean fallbackEnabled) {
        this.trackList = trackList;
        this.playerSettings = pipelineOptions;
        this.trackIndex = trackIndex;
        this.fallbackEnabled = fallbackEnabled;
        // Starts as a FALLBACK variant converted from the player's active buffer with the
        // metronome kit, and is then passed to the inner controller.
        var options = new NoteGridModel();
        options.variant = VariantType.FALLBACK;
        options.convertTo(pipelineOptions.activeBuffer, Kit.METRONOME_KIT);
        this.formatOptions = options;
        innerRenderer = new PlaybackController(this.formatOptions, null, renderSettings,
                pipelineOptions);
    }

    @Override
    public final int getLayerCount() {
        // Takes the largest layer count over all presets that have a type, starting from 1. An
        // empty list, or one without types, therefore yields 1; types with 2 and 4 layers yield 4.
        if (this.cachedLayerCount < 0) {
            int max = 1;
            for (var track : this.trackList.getEntries()) {
                Preset balanceTrack = track.preset;
                if (balanceTrack != null) {
                    MediaLayerInfo layer = balanceTrack.type;
                    if (layer != null) {
                        max = Math.max(max, layer.getLayerCount());
                    }
                }
            }
            this.cachedLayerCount = max;
        }
        return this.cachedLayerCount;
    }

    @Override
    public final int getCountInBars() {
        return this.trackIndex;
    }

    @Override
    public final int getSubdivision() {
        return ((MediaLayerInfo) innerRenderer.pipeline).getHeight();
    }

    @Override
    public final boolean shouldRestart() {
        return this.endOfStream;
    }

    @Override
    public final boolean isBeatEnabled(int positionUs) {
        return this.innerRenderer.isBeatEnabled(positionUs);
    }

    @Override
    public final boolean isUnconditional() {
        return true;
    }

    @Override
    public final void restart() {
        this.endOfStream = false;
    }

    @Override
    public final void computeBeat(int layerA, int offset, int totalShiftXTicks, int totalShiftYTicks, boolean useSuper, long positionUs, SpikeBuffer dest) {
        if (useSuper) {
            this.innerRenderer.computeBeat(layerA, offset, totalShiftXTicks, totalShiftYTicks, true, positionUs, dest);
            return;
        }
        // Clears dest first, so a missing section leaves it empty.
        dest.head = 0;
        dest.tail = 0;
        Preset track = this.getTrackForIndex(offset);
        if (track == null) {
            dest.head = 0;
            return;
        }
        MediaLayerInfo layer = track.type;
        Mode format = layer.getSampleInfo(layerA, totalShiftXTicks, totalShiftYTicks);
        int midi = format.code;
        float importVolume = track.bpm;
        // Height is clamped to at least 1 so the tempo division never uses zero.
        int height = Math.max(1, layer.getHeight());
        int tempo = 0;
        // tempo is 60000 divided by bpm times height. For example, bpm 120 with height 4 gives
        // round(60000 / 480) = 125. A zero or negative bpm leaves tempo at 0.
        if (!(importVolume <= 0f)) {
            tempo = Math.round(60000f / (importVolume * height));
        }
        Kit timing = layer.getTimingInfo();
        // Indices outside the kit's instrument map are passed through unchanged
        int instrument = layerA;
        if (layerA >= 0) {
            int[] instrumentMap = timing.instrumentIndexes;
            if (layerA < instrumentMap.length) {
                instrument = instrumentMap[layerA];
            }
        }
        // Hands the sample's code, the derived tempo, the mapped instrument and the kit's stroke
        // for layerA to the rudiment timing, which writes into dest.
        CommonUtil.setRudimentTiming(midi, tempo,
                instrument, layer.getTimingInfo().getStroke(layerA), dest);
    }

    @Override
    public final boolean shouldAccent(int track, int stickTicks, int offsetTicks, boolean ignoreSuper, long positionUs, boolean tempoDependent) {
        if (ignoreSuper) {
            return this.innerRenderer.shouldAccent(track, stickTicks, offsetTicks, true, positionUs,
                    tempoDependent);
        }
        var balanceTrack = this.getTrackForIndex(track);
        if (balanceTrack == null) {
            return false;
        }
        var layer = balanceTrack.type;
        // Accents only at offset zero, and then only when tempoDependent is set or the section's
        // kit is not the metronome kit.
        return offsetTicks == 0 && (tempoDependent || layer.getTimingInfo() != Kit.METRONOME_KIT);
    }

    public final Preset getTrackForIndex(int index) {
        var trackList = this.trackList;
        var track = trackList.getPresetAt(index);

        // When the anchor index has no preset and fallback is on, preset 0 is returned, so a
        // looping song wraps from the anchor back to the first section.
        if (track == null && index == this.trackList.anchorIndex && fallbackEnabled) {
            track = trackList.getPresetAt(0);
        }

        return track;
    }

    public final void setLayerInfo(MediaLayerInfo layerInfo) {
        formatOptions.copyFrom(layerInfo);
    }

    @Override
    public final int getBeatsPerBar() {
        return ((MediaLayerInfo) innerRenderer.pipeline).getWidth();
    }

    @Override
    public final boolean isFinished() {
        return trackMissing;
    }

    @Override
    public final TimerSettings getTiming() {
        return this.innerRenderer.timing;
    }

    @Override
    public final void update(int layerA, int sample, int tick, boolean useSuper, long positionUs) {
        // Section changes are checked only at the start of a bar, when sample and tick are both
        // zero.
        if (sample == 0 && tick == 0) {
            Preset track = this.trackList.getPresetAt(layerA);

            if (track != null) {
                // This is an identity comparison: the player's scale, sequence and formatOptions
                // are reapplied only when a different Preset object arrives.
                if (track != this.lastTrack) {
                    float importVolume = track.bpm;
                    AbstractPlayer pipelineOptions = this.playerSettings;
                    pipelineOptions.setScale(importVolume);

                    MediaLayerInfo layer = track.type;
                    pipelineOptions.setSequence(layer);
                    this.formatOptions.copyFrom(layer);
                    this.lastTrack = track;
                }
            } else {
                if (layerA == this.trackList.anchorIndex && fallbackEnabled) {
                    // With fallback (a looping song), the bar after the last section starts the
                    // song again (shouldRestart); otherwise the song is finished (isFinished).
                    this.endOfStream = true;
                } else {
                    this.trackMissing = true;
                }
            }
        }

        // The inner controller is updated on every call, including after a missing or ended
        // section has been flagged.
        this.innerRenderer.update(layerA, sample, tick, useSuper, positionUs);
    }

    @Override
    public final void fillRateInfo(int layerA, int sample, int tick, boolean useSuper, long positionUs, RateInfo out) {
        if (useSuper) {
            this.innerRenderer.fillRateInfo(layerA, sample, tick, true, positionUs, out);
            return;
        }
        Preset track = this.getTrackForIndex(layerA);

        // With no section, out is marked missing, with unit dimensions, zero scale and offset -1.
        if (track == null) {
            out.missing = true;
            out.offset = -1;
            out.width = 1;
            out.height = 1;
            out.scale = 0f;
        } else {
            MediaLayerInfo layer = track.type;
            out.width = layer.getWidth();
            out.height = layer.getHeight();
            float importVolume = track.bpm;
            AbstractPlayer pipelineOptions = this.playerSettings;
            // Scale combines the section's bpm with player speed; for example, 100 bpm at speed
            // 1.5 gives 150.
            out.scale = importVolume * pipelineOptions.speed;
            out.missing = false;
            // An offset of 0 signals that preset 0 was used in place of the anchor index; -1 means
            // the real preset for layerA was found.
            out.offset = this.trackList.getPresetAt(layerA) == null && layerA == this.trackList.anchorIndex && fallbackEnabled ? 0 : -1;
        }
    }
}
