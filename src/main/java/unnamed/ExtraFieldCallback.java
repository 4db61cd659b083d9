/*
 * Called for each extra field of a zip header, with the field's id and data length.
 */
package unnamed;

/**
 * Called by CommonUtils.readExtraFields once per extra field of a zip header, with the source
 * positioned at the field's data.
 */
public interface ExtraFieldCallback {
    void invoke(int headerId, long dataSize);
}
