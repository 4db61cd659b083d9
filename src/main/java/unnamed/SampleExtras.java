/*
 * Immutable holder for a sample's encryption data. The key array is stored by reference, so later
 * changes to that array show through.
 */
package unnamed;

/**
 * Encryption data of a sample: the mode, the key id and the encrypted/clear block pattern.
 */
public final class SampleExtras {
    public final int cryptoMode;
    public final byte[] encryptionKey;
    public final int encryptedBlocks;
    public final int clearBlocks;

    public SampleExtras(int cryptoMode, byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
        this.cryptoMode = cryptoMode;
        this.encryptionKey = encryptionKey;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }
}
