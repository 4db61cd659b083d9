/*
 * Adapts DrumsModeHolder to the presenter lifecycle. Start, stop, resume, pause and error calls
 * pass straight to the holder, and attach does nothing. bind expects a RhythmEditorFragment and
 * wires the holder to it through MeterViewCallbacks. When the fragment has an editor controller,
 * bind then gives it the full drum kit list and a click handler for its drum kit button.
 */
package unnamed;

import java.util.List;

public final class ForwardingPresenter implements PresenterLifecycle {
    public final DrumsModeHolder delegate;
    public MediaLayerInfo presenter;

    public ForwardingPresenter(DrumsModeHolder holder) {
        delegate = holder;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public void onStop() {
        delegate.onStop();
    }

    @Override
    public void onResume() {
        delegate.onResume();
    }

    @Override
    public void onPause() {
        delegate.onPause();
    }

    @Override
    public void onError(int i) {
        delegate.onError(i);
    }

    @Override
    public void bind(Object target) {

        RhythmEditorFragment fragment = (RhythmEditorFragment)target;

        MeterViewCallbacks callbacks = new MeterViewCallbacks(this, fragment);

        delegate.bind(callbacks);

        List items = DrumKits.INSTANCE.all;
        PatternHolder holder =
                fragment.editorController;
        if (holder != null) {
            holder.patterns = items;
            holder.drumkitButton.setOnClickListener(new ClickHandler3(0, holder, items));
        }
    }

    @Override
    public void unsupported() {
        throw null;
    }
}
