/*
 * A list row holder that shows a name in the text1 view. The constructor overload picks viewType:
 * 0 for an ItemHolder, 1 for a TaggedHolder and 2 for a HolderParent.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.melvario.metronome.R;

public final class TextViewHolder extends BaseViewHolder {
    public final int viewType;
    public final TextView textView;

    public TextViewHolder(View itemView, ItemHolder holder) {
        super(itemView, holder);
        this.viewType = 0;
        this.textView = (TextView) itemView.findViewById(R.id.text1);
    }

    public TextViewHolder(View itemView, TaggedHolder holder) {
        super(itemView, holder);
        this.viewType = 1;
        this.textView = (TextView) itemView.findViewById(R.id.text1);
    }

    public TextViewHolder(View itemView, HolderParent holder) {
        super(itemView, holder);
        this.viewType = 2;
        this.textView = (TextView) itemView.findViewById(R.id.text1);
    }

    /**
     * bind casts the object to match viewType, so a holder built with an ItemHolder must be bound
     * with a Preset. A mismatched type throws ClassCastException.
     */
    @Override
    public final void bind(Object obj) {
        switch (this.viewType) {
            case 0:
                Preset item = (Preset) obj;
                super.bind(item);
                this.textView.setText(item.name);
                return;
            case 1:
                SetlistEntity bankVar = (SetlistEntity) obj;
                super.bind(bankVar);
                this.textView.setText(bankVar.name);
                return;
            // viewType 2, and any other value, binds as SongData.
            default:
                SongData record = (SongData) obj;
                super.bind(record);
                this.textView.setText(record.name);
                return;
        }
    }
}
