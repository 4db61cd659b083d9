/*
 * Reads a State element from layout XML. Its first attribute gives resourceId, and its second
 * gives a reference that, when it names a layout resource, is inflated with no parent and cloned
 * into a ConstraintSet. Two shared Guava splitters cut strings on ':' and '*'.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

import java.util.ArrayList;

public final class ConstraintLayoutConfig {
    public static final Splitter COLON_SPLITTER;
    public static final Splitter STAR_SPLITTER;
    public final ArrayList children = new ArrayList();
    public int layoutResId;
    public int resourceId;

    static {
        CharMatcher colon = CharMatcher.is(':');
        COLON_SPLITTER = Splitter.on(colon);

        CharMatcher star = CharMatcher.is('*');
        STAR_SPLITTER = Splitter.on(star);
    }

    public ConstraintLayoutConfig() {
        super();
        // The no-argument form leaves layoutResId at 0, while the parser form starts it at -1.
        this.resourceId = 0;
    }

    public ConstraintLayoutConfig(Context context, XmlResourceParser parser) {
        this.layoutResId = -1;
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), androidx.constraintlayout.widget.R.styleable.State);
        int indexCount = array.getIndexCount();

        for(int i = 0; i < indexCount; ++i) {
            int index = array.getIndex(i);
            // Indexes are positions in the State styleable. getResourceId falls back to the
            // current field value when the attribute holds no resource.
            if (index == 0) {
                this.resourceId = array.getResourceId(index, this.resourceId);
            } else if (index == 1) {
                this.layoutResId = array.getResourceId(index, this.layoutResId);
                index = this.layoutResId;
                String typeName = context.getResources().getResourceTypeName(index);
                context.getResources().getResourceName(index);
                if ("layout".equals(typeName)) {
                    ConstraintSet snapshot = new ConstraintSet();
                    // The layout's root must be a ConstraintLayout, otherwise the cast throws
                    // ClassCastException.
                    snapshot.clone((ConstraintLayout)LayoutInflater.from(context).inflate(index, null));
                }
            }
        }

        // The TypedArray is recycled once every index has been read and must not be used
        // afterwards.
        array.recycle();
    }

}
