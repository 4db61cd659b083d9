/*
 * Data holder whose three fields Gson fills from the JSON keys named on them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ItemMetadata {

    @SerializedName("entityType")
    public String entityType;

    @SerializedName("itemId")
    public String itemId;

    @SerializedName("serverVersion")
    public long serverVersion;

    public ItemMetadata() {}

    /**
     * Ignores its argument.
     */
    public ItemMetadata(int i) {}

}
