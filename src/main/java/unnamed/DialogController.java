/*
 * Holds what a PopupDialog will show and hands it over in one pass. The fields are filled first,
 * apply copies them onto the dialog before it builds its content, and bindViews then finds the
 * title, icon and message views inside the built window. The list row layouts are read once, at
 * construction, from the theme's AlertDialog style. The order matters: bindViews finds nothing
 * before the content exists, and values set after apply do not reach the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * What a PopupDialog shows, as Clip.create fills it in: title or custom title view, icon, message,
 * buttons, a list with its adapter and checked item, and a custom view or layout. The list item
 * layouts come from the dialog theme's AlertDialog style. The views are bound once the dialog has
 * built its content.
 */
public class DialogController {

    public final Context context;
    public final PopupDialog dialog;
    public final Window window;

    /**
     * Layout resource ids taken from the theme's AlertDialog style; each is 0 when the style gives
     * none.
     */
    public final int listLayout;
    public final int multiChoiceItemLayout;
    public final int singleChoiceItemLayout;
    public final int listItemLayout;

    public CharSequence title;
    public Drawable icon;
    public View customTitleView;
    public CharSequence message;

    public TextView titleView;
    public ImageView iconView;
    public TextView messageView;

    public ListView listView;
    public ListAdapter adapter;
    /**
     * -1 means no checked row; apply only checks values above -1.
     */
    public int checkedItem = -1;

    public View view;
    public int viewLayoutResId;
    public boolean viewSpacingSpecified;

    public DialogController(Context context, PopupDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        // The style is resolved through the alertDialogStyle theme attribute with no default
        // style. All four ids are read before recycle returns the TypedArray.
        TypedArray a = context.obtainStyledAttributes(null, androidx.appcompat.R.styleable.AlertDialog,
                androidx.appcompat.R.attr.alertDialogStyle, 0);
        listLayout = a.getResourceId(androidx.appcompat.R.styleable.AlertDialog_listLayout, 0);
        multiChoiceItemLayout = a.getResourceId(androidx.appcompat.R.styleable.AlertDialog_multiChoiceItemLayout, 0);
        singleChoiceItemLayout = a.getResourceId(androidx.appcompat.R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        listItemLayout = a.getResourceId(androidx.appcompat.R.styleable.AlertDialog_listItemLayout, 0);
        a.recycle();
    }

    /**
     * Buttons go straight to the dialog; which is one of DialogInterface.BUTTON_*.
     */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setButton(which, text, listener);
    }

    /**
     * Hands the kept values to the dialog before it builds its content. A custom title view
     * replaces title and icon; a custom view or layout wins over the list, which otherwise
     * takes the view's place.
     */
    public void apply() {
        // A custom title view wins, so a title or icon set next to it is dropped.
        if (customTitleView != null) {
            dialog.setCustomTitle(customTitleView);
        } else {
            if (title != null) dialog.setTitle(title);
            if (icon != null) dialog.setIcon(icon);
        }
        if (message != null) dialog.setMessage(message);
        // The adapter and the checked row are only applied here, so both must be set before apply
        // runs.
        if (listView != null) {
            listView.setAdapter(adapter);
            if (checkedItem > -1) {
                listView.setItemChecked(checkedItem, true);
                // Scrolls the checked row to the list's top edge; for example, checkedItem 12
                // shows row 12 first instead of row 0.
                listView.setSelectionFromTop(checkedItem, 0);
            }
        }
        // The inflated layout is kept in view, so a second apply reuses it instead of inflating it
        // again.
        if (view == null && viewLayoutResId != 0) {
            view = LayoutInflater.from(context).inflate(viewLayoutResId, null);
        }
        if (view != null) {
            dialog.setView(view);
        } else if (listView != null) {
            dialog.setView(listView);
        }
    }

    /**
     * Looks up the title, icon and message views the dialog's layout holds.
     */
    public void bindViews() {
        // Must run after the dialog has built its content; before that these lookups return null.
        titleView = window.findViewById(androidx.appcompat.R.id.alertTitle);
        iconView = window.findViewById(android.R.id.icon);
        messageView = window.findViewById(android.R.id.message);
    }
}
