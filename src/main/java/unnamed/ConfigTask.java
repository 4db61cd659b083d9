package unnamed;

import com.melvario.metronome.MetronomeIAPApplication;

import java.util.Set;

public final class ConfigTask extends TableObserver {
   public final int mode;
   public final Object payload;

   public ConfigTask(String[] dependencies, Object payload, int mode) {
      super(dependencies);
      this.mode = mode;
      this.payload = payload;
   }

   @Override
   public final void onInvalidated(Set tables) {
	  int currentMode = this.mode;
	  Object config = this.payload;

	  // Mode 0 refreshes the application's services with false. Any other mode runs the holder's
	  // action on the main thread, inline when already there and posted otherwise.
	  switch (currentMode) {
	  	case 0:
	  		AppServices.of((MetronomeIAPApplication)((TypedDelegate)((ActionWrapper)config).target).value).refresh(false);
	  		return;
	  	default:
	       tables.getClass();
	       MainThreadExecutor executor = MainThreadExecutor.getInstance();
	       CoroutineHolder holder = (CoroutineHolder)config;
	       ActionRunnable action = new ActionRunnable(holder, 0);
	       if (executor.isMainThread()) {
	          action.run();
	       } else {
	    	  executor.postToMainThread(action);
	       }
	       return;
	  }
   }
}
