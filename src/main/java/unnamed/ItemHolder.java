package unnamed;

/**
 * Listener of library item rows (TextViewHolder kind 0).
 */
public interface ItemHolder extends ItemListener {
}
