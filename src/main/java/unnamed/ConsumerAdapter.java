package unnamed;

import android.net.Uri;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Forwards each received value to a presenter after checking its type for the given kind.
 */
public final class ConsumerAdapter implements Observer {
   public final int kind;
   public final MediatorLiveData target;

   public ConsumerAdapter(MediatorLiveData target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      int kind = this.kind;
      MediatorLiveData target = this.target;
      Object typed;
      // The cast only checks the type. A mismatch throws ClassCastException before setValue runs.
      // Kinds 0 and 4 both expect Boolean, and any kind outside 0 to 6 expects ViewState.
      switch (kind) {
         case 0:
         case 4:
            typed = (Boolean) value;
            break;
         case 1:
            typed = (ValueUpdate) value;
            break;
         case 2:
            typed = (StateUpdate) value;
            break;
         case 3:
            typed = (ItemUpdate) value;
            break;
         case 5:
            typed = (Uri) value;
            break;
         case 6:
            typed = (ItemState) value;
            break;
         default:
            typed = (ViewState) value;
            break;
      }
      // The value reaches setValue unchanged.
      target.setValue(typed);
   }
}
