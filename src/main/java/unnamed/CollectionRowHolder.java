/*
 * Binds one of two row layouts in a collection list: an "up" row whose text shows an ItemRef name
 * and whose clicks go to the browser, or a tip row whose dismiss view gets a click handler built
 * from the bound object. The constructor used fixes kind, and bind casts its argument by that
 * kind, so callers must pass an ItemRef to up rows and a ClickAction to tip rows or the cast
 * fails.
 */
package unnamed;

import android.content.Context;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvario.metronome.R;

public final class CollectionRowHolder extends ViewHolderBinder {
    // 0 = "up" row, 1 = tip row
    public final int kind;
    /**
     * Holds the TextView for up rows but the dismiss view for tip rows, so it is typed as View and
     * cast in bind.
     */
    public final View contentView;

    public CollectionRowHolder(SelectionHolder browser, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater.inflate(R.layout.collection_browser_up_row, viewGroup, false));
        this.kind = 0;
        this.contentView = (TextView) this.itemView.findViewById(R.id.text1);
        this.itemView.setOnClickListener(new ClickHandler2(browser, 9));
    }

    public CollectionRowHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater.inflate(R.layout.collections_tip_row, viewGroup, false));
        this.kind = 1;
        this.contentView = this.itemView.findViewById(R.id.dismiss);
        TextView textView = (TextView) this.itemView.findViewById(R.id.tip_text);
        Context context = textView.getContext();
        CharSequence text = context.getText(R.string.collections_tip);
        // Only styled resource text carries annotations; plain text is set unchanged. Each
        // annotation keyed "accent" gets the secondary color over its range, applied to a
        // SpannableString copy because a SpannedString cannot take new spans.
        if (text instanceof SpannedString) {
            SpannedString spannedString = (SpannedString) text;
            SpannableString spannableString = new SpannableString(spannedString);
            int color = context.getColor(R.color.secondary_color);
            for (Annotation annotation : (Annotation[]) spannedString.getSpans(0, spannedString.length(), Annotation.class)) {
                if ("accent".equals(annotation.getKey())) {
                    spannableString.setSpan(new ForegroundColorSpan(color), spannedString.getSpanStart(annotation), spannedString.getSpanEnd(annotation), 0);
                }
            }
            text = spannableString;
        }
        textView.setText(text);
    }

    @Override
    public final void bind(Object obj) {
        switch (this.kind) {
            case 0:
                ((TextView) this.contentView).setText(((ItemRef) obj).name);
                return;
            default:
                this.contentView.setOnClickListener(new ClickHandler2((ClickAction) obj, 12));
                return;
        }
    }
}
