/*
 * Dialog that offers to remove ads for a limited time. onCreateDialog builds one frame holding
 * three stacked screens (offer, loading and result); showOnlyView keeps one of them visible and
 * showResult fills in the result screen. Ad state and reward are observed from a view model for
 * the fragment's lifetime. While started, the fragment is registered for back stack changes, and
 * syncDialogVisibility hides the dialog while a go-pro dialog is present, dismisses it once the
 * license is unlocked, and otherwise shows it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvario.metronome.R;

public class RemoveAdsDialogFragment extends androidx.fragment.app.DialogFragment {
    public View adResultIconBg;
    public Button adResultButton;
    public ImageView adResultIcon;
    public TextView adResultMessage;
    public TextView adResultTitle;
    public View loadingView;
    public boolean dismissed;
    public String durationText;
    public View removeAdsView;
    public View resultView;
    public RewardedAdViewModel viewModel;
    public final DialogVisibilityObserver visibilityObserver = new DialogVisibilityObserver(this);

    /**
     * The source travels in the arguments so it survives recreation; it becomes both the view
     * model placement and the logged event label.
     */
    public static RemoveAdsDialogFragment newInstance(String source) {
        RemoveAdsDialogFragment f = new RemoveAdsDialogFragment();
        Bundle args = new Bundle();
        args.putString("key_source", source);
        f.setArguments(args);
        return f;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ActivityContext host = (ActivityContext) requireActivity();
        androidx.lifecycle.ViewModelStore viewModelStore = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.viewmodel.CreationExtras defaultCreationExtras = getDefaultViewModelCreationExtras();
        factory.getClass();
        defaultCreationExtras.getClass();
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(viewModelStore, factory, defaultCreationExtras);
        Class<RewardedAdViewModel> modelClass = RewardedAdViewModel.class;
        String str = modelClass.getCanonicalName();
        if (str != null) {
            // The key has the same form as ViewModelProvider's default key, so this returns the
            // same instance a plain get(modelClass) on this store would return.
            viewModel = (RewardedAdViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + str, modelClass);
            Bundle args = getArguments();
            String source = args == null ? null : args.getString("key_source");
            // A missing or empty source falls back to "unknown", both here and in the logged
            // event.
            viewModel.setPlacement(source == null || source.isEmpty() ? "unknown" : source);
            // The event is logged only on first creation; a restored dialog passes a non-null
            // state and would otherwise count the offer twice.
            if (savedInstanceState == null) {
                Bundle args2 = getArguments();
                String src = args2 == null ? null : args2.getString("key_source");
                PoolQueue.logEvent("offer_opened", (src == null || src.isEmpty()) ? "unknown" : src);
            }
            FrameLayout content = new FrameLayout(host);
            removeAdsView = host.getLayoutInflater().inflate(R.layout.dialog_remove_ads, content, false);
            loadingView = host.getLayoutInflater().inflate(R.layout.dialog_ad_loading, content, false);
            resultView = host.getLayoutInflater().inflate(R.layout.dialog_ad_result, content, false);
            // All three screens stay attached in the same frame; switching between them changes
            // visibility rather than replacing views.
            content.addView(removeAdsView);
            content.addView(loadingView);
            content.addView(resultView);
            adResultIconBg = resultView.findViewById(R.id.ad_result_icon_bg);
            adResultIcon = resultView.findViewById(R.id.ad_result_icon);
            adResultTitle = resultView.findViewById(R.id.ad_result_title);
            adResultMessage = resultView.findViewById(R.id.ad_result_message);
            adResultButton = resultView.findViewById(R.id.ad_result_button);
            // The ad starts loading as soon as the dialog is built, before any tap on the watch
            // button.
            viewModel.loadAd(host);
            // Minutes become milliseconds because formatDuration takes milliseconds. For example,
            // 120 minutes gives 7,200,000 ms and the hours plural with a count of 2.
            durationText = formatDuration(host, RxPlugins.getRemoveAdsMinutes(host) * 60_000L);
            TextView message = removeAdsView.findViewById(R.id.remove_ads_message);
            // When ads are already removed, the message shows the remaining time as well as the
            // reward duration.
            if (RxPlugins.isAdsRemoved(host)) {
                message.setText(getString(R.string.remove_ads_dialog_active_message,
                        formatDuration(host, RxPlugins.getAdsRemovedRemaining(host)), durationText));
            } else {
                message.setText(getString(R.string.remove_ads_dialog_message, durationText));
            }
            ((TextView) removeAdsView.findViewById(R.id.remove_ads_watch_subtitle))
                    .setText(getString(R.string.remove_ads_watch_subtitle, durationText));
            removeAdsView.findViewById(R.id.remove_ads_watch).setOnClickListener(new RemoveAdsClickListener(this, 0));
            removeAdsView.findViewById(R.id.remove_ads_pro_nudge).setOnClickListener(new ClickHandler3(16, this, host));
            // The fragment is the lifecycle owner of both subscriptions, so they end with it and
            // need no manual removal.
            viewModel.getState().observe(this, new RemoveAdsStateObserver(this, 0));
            viewModel.getRewardGranted().observe(this, new RemoveAdsStateObserver(this, 1));
            androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(host);
            b.setView(content);
            b.setNegativeButton(android.R.string.cancel, null);
            return b.create();
        } else {
            // getCanonicalName returns null for local and anonymous classes, so no key can be
            // built.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    public final void syncDialogVisibility() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The go-pro dialog takes precedence: this dialog is hidden, not dismissed, so it can
            // show again once that fragment is gone.
            if (requireActivity().getSupportFragmentManager().findFragmentByTag("GoProDialogFragment") != null) {
                if (dialog.isShowing()) {
                    dialog.hide();
                }
                return;
            }
            // Once the license status is unlocked, the dialog is dismissed rather than hidden.
            if (AppConfig.instance.licenseStatus.getValue() == LicenseStatus.STATUS_UNLOCKED) {
                dismiss();
                return;
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public final void showOnlyView(View view) {
        // Only the passed screen ends up visible; passing any other view hides all three.
        removeAdsView.setVisibility(view == removeAdsView ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(view == loadingView ? View.VISIBLE : View.GONE);
        resultView.setVisibility(view == resultView ? View.VISIBLE : View.GONE);
    }

    public final void showResult(
            int bgRes, int iconRes, String titleStr, String message,
            String buttonText, View.OnClickListener onClick) {
        adResultIconBg.setBackgroundResource(bgRes);
        adResultIcon.setImageResource(iconRes);
        // A null title hides the title view instead of showing empty text.
        if (titleStr != null) {
            adResultTitle.setText(titleStr);
            adResultTitle.setVisibility(View.VISIBLE);
        } else {
            adResultTitle.setVisibility(View.GONE);
        }
        adResultMessage.setText(message);
        adResultButton.setText(buttonText);
        adResultButton.setOnClickListener(onClick);
        showOnlyView(resultView);
    }

    @Override
    public final void onStart() {
        super.onStart();
        androidx.fragment.app.FragmentManager fm = requireActivity().getSupportFragmentManager();
        DialogVisibilityObserver obs = visibilityObserver;
        // The listener is added in onStart and removed in onStop, so it is active only while the
        // fragment is started. syncDialogVisibility applies the current state at once instead of
        // waiting for the next back stack change.
        fm.addOnBackStackChangedListener(obs);
        syncDialogVisibility();
    }

    @Override
    public final void onStop() {
        super.onStop();
        requireActivity().getSupportFragmentManager().removeOnBackStackChangedListener(visibilityObserver);
    }

    public static String formatDuration(Context context, long millis) {
        // Integer division rounds down: 90 minutes gives hours = 1, and 30 seconds gives 0
        // minutes, which the max below raises to 1.
        long minutes = millis / 60_000;
        if (minutes >= 60) {
            int hours = (int) (minutes / 60);
            return context.getResources()
                    .getQuantityString(R.plurals.duration_hours, hours, hours);
        }
        int min = (int) Math.max(1, minutes);
        return context.getResources()
                .getQuantityString(R.plurals.duration_minutes, min, min);
    }
}
