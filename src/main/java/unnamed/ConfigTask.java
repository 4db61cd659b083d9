package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.InvalidationTracker;

import com.melvario.metronome.MetronomeIAPApplication;

import java.util.Set;

public final class ConfigTask extends InvalidationTracker.Observer {
   public final int mode;
   public final Object payload;

   public ConfigTask(String[] dependencies, Object payload, int mode) {
      super(dependencies);
      this.mode = mode;
      this.payload = payload;
   }

   @Override
   public final void onInvalidated(Set<String> tables) {
	  int currentMode = this.mode;
	  Object config = this.payload;

	  // Mode 0 asks the sync manager for a sync (not forced). Any other mode runs the holder's
	  // action on the main thread, inline when already there and posted otherwise.
	  switch (currentMode) {
	  	case 0:
	  		MetronomeUi.get((MetronomeIAPApplication)((TypedDelegate)((ActionWrapper)config).target).target).requestSync(false);
	  		return;
	  	default:
	       tables.getClass();
	       ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
	       // The payload is the holder's refresh action.
	       Runnable action = (Runnable)config;
	       if (executor.isMainThread()) {
	          action.run();
	       } else {
	    	  executor.postToMainThread(action);
	       }
	       return;
	  }
   }
}
