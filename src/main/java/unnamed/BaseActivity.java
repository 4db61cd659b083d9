package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Base screen that sends key events to AppServiceLocator before normal dispatch and creates its
 * LifecycleTracker at construction.
 */
public abstract class BaseActivity extends Activity implements ListPanelConfig, KeyEventComponent {
   public final LifecycleTracker lifecycleRegistry;

   public BaseActivity() {
	  super();
	  this.lifecycleRegistry = new LifecycleTracker(this);
   }

   /**
    * Calls Activity.dispatchKeyEvent directly, skipping the routing that the override below adds.
    */
   @Override
   public final boolean superDispatchKeyEvent(KeyEvent event) {
	  // Dereferences the event so that a null event fails here with a NullPointerException.
	  event.getClass();
	  return super.dispatchKeyEvent(event);
   }

   public void closeScreen() {
	  this.finish();
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
	  event.getClass();
	  Window win = this.getWindow();
	  View view = win.getDecorView();
	  view.getClass();
	  boolean handled;
	  // If dispatchBeforeHierarchy consumes the event, nothing else sees it and the result is
	  // true.
	  if (AppServiceLocator.dispatchBeforeHierarchy(view, event)) {
		 handled = true;
	  } else {
		 handled = AppServiceLocator.dispatchKeyEvent(this, view, this, event);
	  }

	  return handled;
   }

   @Override
   public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
	  event.getClass();
	  Window win = this.getWindow();
	  View view = win.getDecorView();
	  view.getClass();
	  boolean handled;
	  if (AppServiceLocator.dispatchBeforeHierarchy(view, event)) {
		 handled = true;
	  } else {
		 handled = super.dispatchKeyShortcutEvent(event);
	  }

	  return handled;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  int reportMode = LifecycleReportConfig.mode;
	  LifecycleReporter.injectIfNeeded(this);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
	  outState.getClass();
	  LifecycleTracker registry = this.lifecycleRegistry;
	  // The tracker must be moved on the main thread. It is set to CREATED before the framework
	  // saves state.
	  registry.enforceMainThread("setCurrentState");
	  registry.setCurrentState(LifecycleState.CREATED);
	  super.onSaveInstanceState(outState);
   }

   public Context getAppContext() {
	  Context appContext = this.getApplicationContext();
	  return appContext;
   }
}
