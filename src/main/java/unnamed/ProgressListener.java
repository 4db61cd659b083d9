/*
 * Declares one factory method that takes an inflater and a parent and returns a new
 * ViewHolderBinder for that row type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Makes the row holders of one row type of a list (TypedAdapterHelper: header, collections tip,
 * empty and divider rows, by kind).
 */
public interface ProgressListener {
    ViewHolderBinder createViewHolder(LayoutInflater inflater, ViewGroup parent);
}
