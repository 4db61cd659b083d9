/*
 * The three create methods all return the same holder type, so a caller can choose between the
 * general, regular and unsupported paths. isSelectable reports whether rows of this type can be
 * selected.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Creates the row holders of one row type of a list; a type that is not selectable says so.
 */
public interface RowFactory {
    ViewHolderBinder create(LayoutInflater inflater, ViewGroup parent);

    ViewHolderBinder createViewHolder(LayoutInflater inflater, ViewGroup parent);

    ViewHolderBinder createUnsupportedViewHolder(LayoutInflater inflater, ViewGroup parent);

    boolean isSelectable();
}
