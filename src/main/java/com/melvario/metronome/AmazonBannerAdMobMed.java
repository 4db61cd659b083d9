/*
 * Adapts an Amazon banner ad to the AdMob custom-event banner interface and reloads it on a timer.
 * requestBannerAd builds a container view once, listens for it being attached to or detached from
 * a window, and starts a load, while Amazon callbacks are passed on to the AdMob listener. Refresh
 * runs only while the container is attached, the activity is resumed and the configured interval
 * is over ten seconds. Each successful load schedules the next one through the shared Handler and
 * the refreshScheduled flag.
 */
package com.melvario.metronome;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.gartetec.core.Settings;

import java.lang.ref.WeakReference;

public class AmazonBannerAdMobMed implements AdListener, CustomEventBanner {

    /**
     * Intervals at or below this value turn refresh off rather than being raised to it.
     */
    private static final long MIN_REFRESH_MILLIS = 10000;
    private AmznContainer container;
    private AdLayout adLayout;
    private CustomEventBannerListener listener;
    /**
     * Held weakly so this adapter does not keep the activity alive; used only to add and remove
     * the lifecycle observer.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Interval read from preferences; zero means no refresh.
     */
    private long refreshMillis = 0;
    private boolean resumed = false;
    private boolean visible = false;
    /**
     * Keeps a second delayed refresh from being posted while one is pending; cleared when the
     * refresh runs or is cancelled.
     */
    private boolean refreshScheduled = false;
    /**
     * Registered only while the container is attached, so resumed changes only during that time.
     */
    private final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            resumed = true;
            updateRefresh();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            resumed = false;
            updateRefresh();
        }
    };

    private final Handler handler = new Handler();

    private void cancelRefresh() {
        // A null token removes every callback posted to this handler, which here are only refresh
        // runnables.
        handler.removeCallbacksAndMessages(null);
        refreshScheduled = false;
    }

    private void refreshAd() {
        // Cleared first so the onAdLoaded that follows this load may schedule the next refresh.
        refreshScheduled = false;
        if (adLayout != null) adLayout.loadAd();
    }

    private void scheduleRefresh(long millisUntilFinished) {
        refreshScheduled = true;
        handler.postDelayed(this::refreshAd, millisUntilFinished);
    }

    private void updateRefresh() {
        try {
            // Preferences are read again on every call, so a changed interval takes effect at the
            // next state change.
            readRefreshSettings();

            // if refresh is suspended, then cancel any pending refresh
            // otherwise schedule a refresh if not refresh pending
            final boolean refreshSuspended = !resumed || !visible || refreshMillis <= MIN_REFRESH_MILLIS;
            if (refreshSuspended) {
                cancelRefresh();
            } else {
                if (!refreshScheduled) {
                    scheduleRefresh(refreshMillis);
                }
            }

        } catch (Exception ignored) {
        }
    }

    private void readRefreshSettings() {
        final Context context = container.getContext();
        if (context != null) {
            final Settings.Builder builder = new Settings.Builder(PreferenceManager.getDefaultSharedPreferences(context));
            builder.addDefault("customRefresh", "0");
            builder.addDefault("customRefreshFrac", "0.0");
            final Settings settings = builder.build();

            String refreshRateMilli = settings.getString("customRefresh");
            String refreshFrac = settings.getString("customRefreshFrac");

            if (refreshRateMilli != null && refreshFrac != null) {
                try {
                    // refreshMillis takes the customRefresh value only when the customRefreshFrac
                    // setting is enabled, otherwise zero; a non-numeric value keeps the previous
                    // interval.
                    if (settings.isEnabled("customRefreshFrac")) {
                        refreshMillis = Long.valueOf(refreshRateMilli);
                    } else {
                        refreshMillis = 0;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    private void setAdVisible(boolean visible) {
        this.visible = visible;

        FragmentActivity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        // Without a FragmentActivity no observer is added, so resumed stays false and refresh
        // never runs.
        if (activity != null) {
            if (visible) {
                activity.getLifecycle().addObserver(lifecycleObserver);
            } else {
                activity.getLifecycle().removeObserver(lifecycleObserver);
            }
        }
        updateRefresh();
    }

    /**
     * Cancels any pending refresh before destroying the layout; the nulled field makes a later
     * refreshAd skip loading.
     */
    @Override
    public void destroy() {
        cancelRefresh();
        if (adLayout != null) {
            adLayout.destroy();
            adLayout = null;
        }
    }

    @Override
    public void onAdCollapsed(Ad ad) {
        listener.onDismissScreen();
    }

    @Override
    public void onAdDismissed(Ad ad) {

    }

    @Override
    public void onAdExpanded(Ad ad) {
        listener.onPresentScreen();
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError adError) {
        // Unlike onAdLoaded, this does not call updateRefresh.
        listener.onFailedToReceiveAd();
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        // The container, not the inner AdLayout, is handed to AdMob as the banner view; the
        // refresh step then schedules the next load.
        listener.onReceivedAd(container);
        updateRefresh();
    }

    @Override
    public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String serverParameter, String appKey, AdSize size, MediationAdRequest mediationAdRequest, Object customEventExtra) {
        this.listener = listener;

        // If key registration throws, no ad is reported and no view is built.
        try {
            AdRegistration.setAppKey(appKey);
        } catch (Exception e) {
            this.listener.onFailedToReceiveAd();
            return;
        }

        // Built only on the first request; later requests reuse the same container and layout and
        // only start a new load.
        if (container == null) {
            // the layout is inflated without a parent; the requested size is not used
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            container = (AmznContainer) inflater.inflate(R.layout.amznlayout, null);
            // The container's window attachment sets visibility, which in turn registers the
            // lifecycle observer and starts or stops refresh.
            container.setListener(vis -> setAdVisible(vis));
            adLayout = (AdLayout) container.findViewById(R.id.adView);
            adLayout.setListener(this);
        }

        if (activity instanceof FragmentActivity) {
            activityRef = new WeakReference<>((FragmentActivity) activity);
        }

        // Default targeting; the mediation request and extras are not passed on.
        AdTargetingOptions options = new AdTargetingOptions();
        if (adLayout != null) {
            adLayout.loadAd(options);
        }
    }
}
