/*
 * Every lifecycle step, content view call, title change and menu refresh is passed to one lazily
 * created delegate. AppCompat can then inflate the views, draw the toolbar and track configuration
 * for a plain PreferenceActivity. Subclasses add preferences and must keep calling through these
 * overrides so the delegate sees every step.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Base of the sound settings screens: a PreferenceActivity that gets the app's toolbar and theme
 * through an AppCompatDelegate, which every lifecycle step is handed on to.
 */
public abstract class BasePreferenceActivity extends PreferenceActivity {
    public AppCompatDelegate delegate;

    /**
     * Created on first use, with no callback, and then reused; every override below goes through
     * this getter, so they all share one delegate.
     */
    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view factory must be installed before the delegate's onCreate and super.onCreate, so
        // that any view inflated afterwards is built by AppCompat.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    /**
     * The content goes into the delegate's decor instead of the platform's, which is where the
     * AppCompat toolbar lives; the three overloads and addContentView follow the same rule.
     */
    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The title is copied to the delegate so that the AppCompat toolbar shows it too.
        getDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    /**
     * The menu is invalidated through the delegate, which owns the options menu when an AppCompat
     * toolbar is in use.
     */
    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }
}
