/*
 * Click handler that carries the beats-per-bar and clicks-per-beat pair a dialog chose. Kind 0
 * writes the pair into the owner's two selectors. Any other kind reports it to the owner's bound
 * presenter.
 */
package unnamed;

import android.content.DialogInterface;

public final class ClickDispatcher2 implements DialogInterface.OnClickListener {
   public final int kind;
   public final RhythmEditorFragment owner;
   public final int beatsPerBar;
   public final int clicksPerBeat;

   public ClickDispatcher2(RhythmEditorFragment owner, int beatsPerBar, int clicksPerBeat, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.beatsPerBar = beatsPerBar;
      this.clicksPerBeat = clicksPerBeat;
   }

   public final void onClick(DialogInterface dialog, int which) {
      int kind = this.kind;
      int clicksPerBeat = this.clicksPerBeat;
      int beatsPerBar = this.beatsPerBar;
      RhythmEditorFragment owner = this.owner;
      switch(kind) {
         case 0:
            PatternHolder patternHolder = owner.editorController;
            if (patternHolder != null) {
               SpinnerController first = patternHolder.beatsSelector;
               // Both selectors must exist, otherwise neither is set, so the pair is never applied
               // halfway.
               if (first != null && patternHolder.clicksSelector != null) {
                  first.setValue(beatsPerBar);
                  patternHolder.clicksSelector.setValue(clicksPerBeat);
               }
            }
            break;
         default:
            // A null presenter drops the click. A non-null one is cast to ForwardingPresenter, so
            // any other ActivityRef implementation throws ClassCastException.
            ActivityRef itemChangeListener = owner.boundPresenter;
            if (itemChangeListener != null) {
               ((ForwardingPresenter)itemChangeListener).delegate.onValuesChanged(beatsPerBar, clicksPerBeat);
            }
      }

   }
}
