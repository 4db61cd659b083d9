/*
 * Holds the one Gson configuration shared by the export encoder.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The JSON settings of the export file: lower-case field names with underscores, the same
 * settings the import (ImportFragment.parseStream) reads with.
 */
public final class JsonSettings {
    public final Gson gson;

    public JsonSettings() {
        // Example: a field named customValue is written and read as custom_value.
        this.gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }
}
