/*
 * Drawer listener with two behaviours, chosen at construction. In kind 0 it tracks focus around a
 * NavigationView: saveFocus weakly records the activity's focused view as the drawer starts
 * opening or opens, and the navigation view then requests focus. When the drawer closes, the saved
 * view gets focus back and the reference is dropped. In kind 1 it refreshes the remove-ads menu
 * title, logs shown events for the ads entry and each hidden promo item, and passes the open and
 * closed state to the DrawerBackCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.melvario.metronome.R;
import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

/**
 * kind selects the behaviour. With 0, target is a NavigationView and pending holds a WeakReference
 * to the view to refocus on close. With 1, target is a MainNavigator and pending holds the
 * DrawerBackCallback told about open and close.
 */
public final class DrawerCloseListener extends DrawerLayout.SimpleDrawerListener {
   public final int kind;
   public final Object target;
   /**
    * In kind 0 this is null until saveFocus runs and is reset to null on close, which lets the
    * next open save focus again.
    */
   public Object pending;

   public DrawerCloseListener(NavigationView navigationView) {
      super();
      this.kind = 0;
      this.target = navigationView;
      this.pending = null;
   }

   public DrawerCloseListener(MainNavigator navigator, final DrawerBackCallback anim) {
      super();
      this.kind = 1;
      this.pending = anim;
      this.target = navigator;
   }

   @Override
   public final void onDrawerOpened(View drawerView) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
         case 0:
            // Events for other drawers in the same layout are ignored.
            if (drawerView == (NavigationView)target) {
               this.saveFocus();
               // Focus is moved only when the view is attached to a window and not in touch mode.
               if (((NavigationView)drawerView).isAttachedToWindow() && !((NavigationView)drawerView).isInTouchMode()) {
                  ((NavigationView)drawerView).requestFocus();
               }
            }

            return;
         default:
            MainNavigator navigator = (MainNavigator)target;
            ActivityContext context = navigator.context;
            NavigationView navView = (NavigationView)context.findViewById(R.id.nav_view);
            if (navView != null) {
               MenuItem item = navView.getMenu().findItem(R.id.menu_remove_ads);
               if (item != null) {
                  item.setTitle(navigator.getRemoveAdsTitle());
                  // The event is logged as remove_ads_surface_shown_drawer, and only while ads
                  // have not been removed.
                  if (!RxPlugins.isAdsRemoved(context)) {
                     String suffix = "drawer";
                     EventLogger.getInstance().logEvent("remove_ads_surface_shown_".concat(suffix));
                  }
               }
            }

            for (PromoTarget adType : (Iterable<PromoTarget>) navigator.hiddenItems) {
               Labels labels;
               String source;
               // When labels is set, UP_TEMPO items use the label it gives for drawer as their
               // source; all other items log plain drawer.
               if (adType == PromoTarget.UP_TEMPO && (labels = navigator.labels) != null) {
                  source = labels.labelFor("drawer");
               } else {
                  source = "drawer";
               }

               PromoTracker.logShown(adType, source);
            }

            // This cast is valid only in kind 1, where the constructor stored the callback in
            // pending.
            DrawerBackCallback presenter = (DrawerBackCallback)this.pending;
            presenter.setDrawerOpen(true);
            return;
      }
   }

   @Override
   public final void onDrawerClosed(View drawerView) {
      int kind = this.kind;
      switch(kind) {
         case 0:
            if (drawerView == (NavigationView)this.target) {
               WeakReference focusReference = (WeakReference)this.pending;
               // pending is cleared whether or not focus could be restored, so an old view is not
               // refocused on a later close.
               if (focusReference != null) {
                  View focusedView = (View)focusReference.get();
                  if (focusedView != null && focusedView.isAttachedToWindow() && !focusedView.isInTouchMode()) {
                     focusedView.requestFocus();
                     this.pending = null;
                     return;
                  }

                  this.pending = null;
               }
            }

            return;
         default:
            DrawerBackCallback presenter = (DrawerBackCallback)this.pending;
            presenter.setDrawerOpen(false);
      }
   }

   /**
    * In kind 0, saves focus before the navigation view opens, but saves nothing when its
    * DrawerLayout parent already reports it open. Kind 1 does nothing here.
    */
   public void onDrawerStarted(View drawerView) {
      int kind = this.kind;

      switch(kind) {
         case 0:
            if (drawerView == (NavigationView)this.target) {
               if (((NavigationView)drawerView).getParent() instanceof DrawerLayout) {
                  if (((DrawerLayout)((NavigationView)drawerView).getParent()).isDrawerOpen(drawerView)) {
                     return;
                  }
               }

               this.saveFocus();
               return;
            }

            return;
         default:
            break;
      }
   }

   /** Remembers the view that had focus before the navigation view took it. */
   public void saveFocus() {
      // Only the first call between closes records anything, because a non-null reference is kept
      // as it is.
      if ((WeakReference)this.pending == null) {
         View trackedFocusView = (NavigationView)this.target;
         boolean hasFocus = ((View)trackedFocusView).hasFocus();
         View focusedView = null;
         // If the navigation view already holds focus, a reference to null is stored and close
         // restores nothing. Otherwise the context chain is unwrapped until an Activity is found,
         // and that Activity's current focus is saved.
         if (!hasFocus) {
            Context context = ((View)trackedFocusView).getContext();
            Activity activity = null;

            while (context instanceof ContextWrapper) {
               if (context instanceof Activity) {
                  activity = (Activity) context;
                  break;
               }

               context = ((ContextWrapper) context).getBaseContext();
            }

            if (activity != null) {
               focusedView = activity.getCurrentFocus();
            }
         }

         trackedFocusView = focusedView;
         // A WeakReference does not keep the saved view alive on its own.
         this.pending = new WeakReference<>(trackedFocusView);
      }
   }
}
