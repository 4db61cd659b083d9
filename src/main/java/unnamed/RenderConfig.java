/*
 * Holds render settings for a PlaybackControl owner and answers lookups against the owner's
 * rendered output. Type 3 switches lookups to per-kind channel masks and to the cell table inside
 * RenderResult.config. Other types use the fixed channel-mask array and the primary table.
 * getCachedSettings fetches the owner's output once and keeps it, and getCell and getValue read it
 * under the instance lock.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class RenderConfig {
	public RenderSettings defaultMode;
	public int maxRetries;
	public int type;
    public final MixerState cache;
	public final PlaybackControl owner;
	public TaggedCallback listener;
	public RenderResult cachedSettings;
	public volatile DrumType state;

    public RenderConfig(PlaybackControl appEngine) {
        this.defaultMode = RenderSettings.DEFAULT;
        this.maxRetries = 3;
        this.type = 1;
        this.cache = new MixerState();
        this.state = DrumType.BUILT_IN;
		this.owner = appEngine;
    }

    /**
     * UNKNOWN is ignored. Any other value updates the volatile state, passes it to the owner's
     * setSession, and flushes the listener if one is set.
     */
    public final void setState(DrumType drumType) {
		if (drumType != DrumType.UNKNOWN) {
			this.state = drumType;
			this.owner.setSession(drumType);
			TaggedCallback listener = this.listener;
			if (listener != null) {
				listener.flush();
			}
		}
    }
    
    /**
     * Type 3 counts as special, and so does body beat rendering.
     */
    public final boolean isSpecialType() {
		return this.type == 3 || this.defaultMode.enabled;
    }

	/**
	 * For type 3, the mask for the current state's kind is looked up in the cache map first. When
	 * it is absent, or for any other type, the array entry at PlaybackStateMapper.indexOf(type) is
	 * used.
	 */
	public final ChannelMask selectFontData() {
		if (this.type == 3) {
			ChannelMask drumsSetupManager = (ChannelMask) ((LinkedHashMap) this.cache.second).get(this.state.kind);
			if (drumsSetupManager != null) {
				return drumsSetupManager;
			}
		}
		return ((ChannelMask[]) this.cache.first)[PlaybackStateMapper.indexOf(this.type)];
	}

	public final synchronized RenderResult getCachedSettings() {
		// awaitOutput runs only while nothing is cached. A null result stays uncached, so the next
		// call asks the owner again.
		if (this.cachedSettings == null) {
			this.cachedSettings = this.owner.awaitOutput();
		}
		return this.cachedSettings;
	}

	/**
	 * An out-of-range column or a null cell falls back to column 2 of the same row, so column 7 in
	 * a five-column row returns row[2]. A row index past the table, or no output at all, gives
	 * null.
	 */
	public final synchronized TableCell getCell(int rowIndex, int columnIndex) {
		TableCell[] row;
		RenderResult renderResult = getCachedSettings();
		TableCell cell = null;
		if (renderResult != null) {
			if (this.type == 3) {
				TableCell[][] extendedRows = (TableCell[][]) ((CellTable) ((Holder) renderResult.config).matcher).cells;
				if (rowIndex < extendedRows.length) {
					row = extendedRows[rowIndex];
					if (columnIndex >= 0 && columnIndex < row.length) {
						TableCell found = row[columnIndex];
						if (found != null) {
							return found;
						}
					}
					cell = row[2];
				}
				return cell;
			}
			TableCell[][] primaryRows = (TableCell[][]) ((CellTable) renderResult.primary).cells;
			if (rowIndex < primaryRows.length) {
				TableCell[] primaryRow = primaryRows[rowIndex];
				if (columnIndex >= 0 && columnIndex < primaryRow.length) {
					TableCell found = primaryRow[columnIndex];
					if (found != null) {
						return found;
					}
				}
				return primaryRow[2];
			}
		}
		return null;
	}

	public final synchronized float getValue(int rowIndex, int columnIndex) {
		RenderResult renderResult = getCachedSettings();
        // With no output the scale defaults to 1.0f; otherwise the table chosen by type supplies
        // it.
        return renderResult == null ? 1.0f : ((CellTable) (this.type == 3 ? ((Holder) renderResult.config).matcher : renderResult.primary)).getScale(rowIndex, columnIndex);
	}
}
