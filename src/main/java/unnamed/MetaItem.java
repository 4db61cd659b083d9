package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The metadata entry written last in an export file: its format version.
 */
public class MetaItem {
    // The import reads this entry by its "format_version" key.
    @SerializedName("format_version")
    public int version;
}
