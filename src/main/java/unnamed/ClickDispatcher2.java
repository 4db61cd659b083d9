package unnamed;

import android.content.DialogInterface;

public final class ClickDispatcher2 implements DialogInterface.OnClickListener {
   public final int kind;
   public final RhythmEditorFragment owner;
   public final int firstValue;
   public final int secondValue;

   public ClickDispatcher2(RhythmEditorFragment owner, int firstValue, int secondValue, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   public final void onClick(DialogInterface dialog, int which) {
      int kind = this.kind;
      int secondValue = this.secondValue;
      int firstValue = this.firstValue;
      RhythmEditorFragment owner = this.owner;
      switch(kind) {
         case 0:
            PatternHolder patternHolder = owner.editorController;
            if (patternHolder != null) {
               SpinnerController first = patternHolder.beatsSelector;
               if (first != null && patternHolder.clicksSelector != null) {
                  first.setValue(firstValue);
                  patternHolder.clicksSelector.setValue(secondValue);
               }
            }
            break;
         default:
            ActivityRef itemChangeListener = owner.boundPresenter;
            if (itemChangeListener != null) {
               ((ForwardingPresenter)itemChangeListener).delegate.onValuesChanged(firstValue, secondValue);
            }
      }

   }
}
