/*
 * Gson maps the JSON key "format_version" to the version field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The format version entry of an export file ({"format_version": n}).
 */
public final class FormatInfo {
    @SerializedName("format_version")
    public int version;
}
