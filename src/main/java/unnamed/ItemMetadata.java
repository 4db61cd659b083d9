package unnamed;

public class ItemMetadata {

    @JsonName("entityType")
    public String entityType;

    @JsonName("itemId")
    public String itemId;

    @JsonName("serverVersion")
    public long serverVersion;

    public ItemMetadata() {}

    /**
     * The int argument is ignored; fields keep their default values.
     */
    public ItemMetadata(int i) {}

}
