/*
 * Abstract activity base that routes key and shortcut events through KeyEventDispatcher, owns the
 * LifecycleRegistry it reports as LifecycleOwner, and injects ReportFragment in onCreate so
 * lifecycle events reach that registry. Subclasses also get closeScreen and getAppContext helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

/**
 * Base screen that sends key events to KeyEventDispatcher before normal dispatch and creates its
 * LifecycleRegistry at construction.
 */
public abstract class BaseActivity extends Activity implements ListPanelConfig, LifecycleOwner, KeyEventDispatcher.Component {
   public final LifecycleRegistry lifecycleRegistry;

   public BaseActivity() {
	  super();
	  this.lifecycleRegistry = new LifecycleRegistry(this);
   }

   @Override
   public final boolean superDispatchKeyEvent(KeyEvent event) {
	  // getClass() throws NullPointerException on a null event before any dispatch starts.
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
	  // Pre-hierarchy listeners on the decor view may consume the event first; only if none does
	  // is the dispatcher run with this activity as both component and window callback.
	  if (KeyEventDispatcher.dispatchBeforeHierarchy(view, event)) {
		 handled = true;
	  } else {
		 handled = KeyEventDispatcher.dispatchKeyEvent(this, view, this, event);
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
	  if (KeyEventDispatcher.dispatchBeforeHierarchy(view, event)) {
		 handled = true;
	  } else {
		 // Shortcut events have no dispatcher second pass and fall straight back to Activity's own
		 // handling.
		 handled = super.dispatchKeyShortcutEvent(event);
	  }

	  return handled;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  ReportFragment.Companion reportMode = ReportFragment.Companion;
	  ReportFragment.injectIfNeededIn(this);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
	  outState.getClass();
	  LifecycleRegistry registry = this.lifecycleRegistry;
	  // setCurrentState checks the main thread. The registry is set to CREATED before the framework
	  // saves state.
	  registry.setCurrentState(Lifecycle.State.CREATED);
	  super.onSaveInstanceState(outState);
   }

   public Context getAppContext() {
	  Context appContext = this.getApplicationContext();
	  return appContext;
   }
}
