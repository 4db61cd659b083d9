package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class ConstraintLayoutConfig {
    public static final MultiRoleAdapter COLON_SPLITTER;
    public static final MultiRoleAdapter STAR_SPLITTER;
    public final ArrayList children = new ArrayList();
    public int layoutResId;
    public int resourceId;

    static {
        SingleCharMatcher colon = new SingleCharMatcher(':');
        COLON_SPLITTER = new MultiRoleAdapter(new SplitStrategy(colon, 13), 15);

        SingleCharMatcher star = new SingleCharMatcher('*');
        STAR_SPLITTER = new MultiRoleAdapter(new SplitStrategy(star, 13), 15);
    }

    public ConstraintLayoutConfig() {
        super();
        this.resourceId = 0;
    }

    /**
     * Before the attribute loop runs, layoutResId is -1 and resourceId is 0.
     */
    public ConstraintLayoutConfig(Context context, XmlResourceParser parser) {
        this.layoutResId = -1;
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleables.STATE);
        int indexCount = array.getIndexCount();

        for(int i = 0; i < indexCount; ++i) {
            int index = array.getIndex(i);
            if (index == 0) {
                this.resourceId = array.getResourceId(index, this.resourceId);
            } else if (index == 1) {
                this.layoutResId = array.getResourceId(index, this.layoutResId);
                index = this.layoutResId;
                // Only a resource of type "layout" is inflated. The inflated root is cast to
                // ConstraintLayout, which throws ClassCastException for any other root type.
                String typeName = context.getResources().getResourceTypeName(index);
                context.getResources().getResourceName(index);
                if ("layout".equals(typeName)) {
                    ConstraintSnapshot snapshot = new ConstraintSnapshot();
                    snapshot.capture((ConstraintLayout)LayoutInflater.from(context).inflate(index, null));
                }
            }
        }

        // Runs after the loop, since the array must not be read once recycled.
        array.recycle();
    }

}
