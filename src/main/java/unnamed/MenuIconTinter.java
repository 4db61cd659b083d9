/*
 * Makes a menu show its optional icons, then tints each item's icon with the colour state list
 * read from the theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Shows the icons of a popup menu and tints them with the theme's colorControlNormal.
 */
public final class MenuIconTinter {

    private MenuIconTinter() {
    }

    public static void tintIcons(Context context, Menu menu) {
        // Only appcompat's MenuBuilder can be forced to show icons. Other menus keep their own
        // icon setting but are still tinted.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        TypedArray a = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorControlNormal});
        ColorStateList tint = a.getColorStateList(0);
        // Recycled right after reading, because the TypedArray is a pooled resource.
        a.recycle();
        // A theme without the attribute gives null and leaves every icon as it was, although
        // forced icon visibility has already been applied.
        if (tint == null) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // Mutated first, so the tint does not change the shared drawable state that other
                // users of the same resource hold.
                icon = icon.mutate();
                icon.setTintList(tint);
                item.setIcon(icon);
            }
        }
    }
}
