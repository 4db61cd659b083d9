package unnamed;

/**
 * Listener of song rows (TextViewHolder kind 2).
 */
public interface HolderParent extends ItemListener {
}
