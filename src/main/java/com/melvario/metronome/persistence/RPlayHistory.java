/*
 * Names the played item by itemType together with itemUuid rather than by row id; playCount holds
 * the count.
 */
package com.melvario.metronome.persistence;

import java.util.UUID;

/**
 * Row of play_history: when an item (preset, song, library entry) was last played and how often.
 */
public class RPlayHistory {
    public long id;
    public String itemType;
    public UUID itemUuid;
    public long lastPlayedAt;
    public int playCount;

    public RPlayHistory() {
    }
}
