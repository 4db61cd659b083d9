/*
 * Collects a dialog builder's settings until create() turns them into a dialog. These are the
 * texts and icon, two buttons, cancel, dismiss and key listeners, list items or an adapter with
 * single- or multi-choice state, and a custom view or layout id. Nothing is checked here, so
 * conflicting settings (items and an adapter, or both choice flags) are left for the code that
 * builds the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * What a Clip dialog builder collects before create(): texts, buttons, list items and choice
 * mode, custom views and listeners. A new dialog is cancelable and has no checked item.
 */
public class DialogParams {

    public final Context context;
    public final LayoutInflater inflater;

    public CharSequence title;
    public Drawable icon;
    public View customTitleView;
    public CharSequence message;

    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    /**
     * Dialogs start cancelable; a builder must turn this off on purpose.
     */
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnKeyListener onKeyListener;

    public CharSequence[] items;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    /**
     * Per-row checked flags for multi-choice lists, in the same order as the items.
     */
    public boolean[] checkedItems;
    public boolean isMultiChoice;
    public boolean isSingleChoice;
    /**
     * -1 means no row starts checked in a single-choice list.
     */
    public int checkedItem = -1;
    public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;

    public View view;
    /**
     * 0 means no layout; a set view is a separate field.
     */
    public int viewLayoutResId;

    public DialogParams(Context context) {
        this.context = context;
        // The inflater is fetched once from the context's system services when the parameters are
        // made.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
