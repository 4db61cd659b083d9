/*
 * Mutable row holder with public fields; createdTime and lastUsedTime are long timestamps kept per
 * profile.
 */
package com.melvario.metronome.persistence;

import java.util.UUID;

/**
 * Row of key_mapping_profiles: a named set of key and MIDI mappings.
 */
public class RKeyMappingProfile {
    public long id;
    public UUID uuid;
    public String name;
    public long createdTime;
    public long lastUsedTime;

    public RKeyMappingProfile() {
    }
}
