package unnamed;

import android.view.View;

import com.melvario.metronomepro.ui.VisualMetronomeProView;

/**
 * Click handler tied to a VisualMetronomeProView: whatever its kind, a click calls the view's
 * beatListener.onTapped().
 */
public final class MetronomeClickListener implements View.OnClickListener {
    public final VisualMetronomeProView view;
    public final int kind;

    public MetronomeClickListener(VisualMetronomeProView view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                int i = VisualMetronomeProView.VIEW_MODE;
                BeatViewListener listener = this.view.beatListener;
                // Clicks made while no listener is attached are dropped.
                if (listener != null) {
                    listener.onTapped();
                }
                break;
            }
            default: {
                int i = VisualMetronomeProView.VIEW_MODE;
                BeatViewListener listener = this.view.beatListener;
                if (listener != null) {
                    listener.onTapped();
                }
                break;
            }
        }
    }
}
