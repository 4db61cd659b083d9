/*
 * Holds one synced item as Gson-mapped fields, built empty by SyncEntityJsonAdapter.deserialize
 * and then filled field by field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One synced item: its entity type ("presets", "songs", ...), its id and its data.
 */
public class SyncEntity {

    @SerializedName("entityType")
    public String entityType;

    @SerializedName("itemId")
    public String itemId;

    @SerializedName("data")
    public Object data;

    // Server revision of this item.
    @SerializedName("version")
    public long version;

    /**
     * Used by SyncEntityJsonAdapter.deserialize, which sets every field afterwards.
     */
    public SyncEntity() {}

    /**
     * The int argument is ignored; fields keep their default values.
     */
    public SyncEntity(int i) {}
}
