/*
 * Shows the upgrade-to-pro screen as a fragment over the activity content. newInstance stores
 * whether the user opened it and a referrer tag. onCreate uses these to decide on an ad-free offer
 * row, logs a viewed event once per fresh creation and sets the enter transition. onCreateView
 * picks a tablet card shell or a full-screen layout, each with a save variant when saved-setup
 * arguments exist. bindViews then fills the chosen view and reads adNagInfo, so onCreate must have
 * run first. showIn adds the fragment over android.R.id.content and puts it on the back stack.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvario.metronome.MetronomeBeatsActivity;
import com.melvario.metronome.R;
import com.melvario.metronome.ui.BeatIndicator;
import com.melvario.metronome.widget.BeatPatternOverview;
import com.google.android.material.card.MaterialCardView;


public class GoProFragment extends androidx.fragment.app.Fragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreate only when the screen was not opened by the user; when non-null, bindViews
     * shows the ad-free offer row built from its activity and durationText.
     */
    public AdNagInfo adNagInfo;

    public static GoProFragment newInstance(String extraReferrerInfo, boolean userActivated) {
        GoProFragment fragment = new GoProFragment();
        Bundle args = new Bundle();
        args.putBoolean("key_user_activated", userActivated);
        args.putString("key_extra_referrer_info", extraReferrerInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments count as user-activated, so the ad-free offer is only considered for
        // an explicit false flag from a MetronomeBeatsActivity host.
        boolean userActivated = getArguments() == null || getArguments().getBoolean("key_user_activated", true);

        if (!userActivated && getActivity() instanceof MetronomeBeatsActivity) {
            MetronomeBeatsActivity activity = (MetronomeBeatsActivity) getActivity();
            if (!AppConfig.instance.consentManager.proStatus.isUnlocked() && RxPlugins.getRemoveAdsMinutes(activity) > 0L
                    && !RxPlugins.isAdsRemoved(activity) && RemoteConfigs.get(activity).isInSample("adfreenagfrac")) {
                // Minutes are converted to milliseconds for formatting: 30 minutes gives 30 *
                // 60000 = 1,800,000 ms.
                String duration = RemoveAdsDialogFragment.formatDuration(activity, RxPlugins.getRemoveAdsMinutes(activity) * 60000L);
                adNagInfo = new AdNagInfo(12, activity, duration, false);
            } else {
                adNagInfo = null;
            }
        }
        // Runs only on first creation, not after a restore, so recreating the fragment does not
        // log the view again.
        if (savedInstanceState == null) {
            String referrerInfo = getArguments() == null ? "" : getArguments().getString("key_extra_referrer_info");
            if (referrerInfo == null) {
                referrerInfo = "";
            }
            // Normalizes the referrer into an event suffix: pricing becomes _pricing, giving
            // go_pro_viewed_pricing; _pricing stays as is; a null or empty referrer gives plain
            // go_pro_viewed.
            if (!referrerInfo.isEmpty() && !referrerInfo.startsWith("_")) {
                referrerInfo = "_" + referrerInfo;
            }

            String eventName = "go_pro_viewed" + referrerInfo;
            EventLogger.getInstance().logEventAsync(eventName);

            if (getArguments() != null && !getArguments().getBoolean("key_user_activated", true)
                    && getActivity() instanceof MetronomeBeatsActivity) {
                MetronomeBeatsActivity activity = (MetronomeBeatsActivity) getActivity();
                // adNagInfo was already decided above for this same case, so non-null means the
                // offer row will be shown.
                if (adNagInfo != null) {
                    EventLogger.getInstance().logEvent("remove_ads_surface_shown_" + "go_pro_nag");
                } else {
                    // Same checks as the offer decision above minus the sample test, so this logs
                    // when the user qualified but fell outside the adfreenagfrac sample.
                    if (!AppConfig.instance.consentManager.proStatus.isUnlocked() && RxPlugins.getRemoveAdsMinutes(activity) > 0L
                            && !RxPlugins.isAdsRemoved(activity)) {
                        EventLogger.getInstance().logEvent("go_pro_nag_arm_off");
                    }
                }
            }
        }

        // fade on large screens, slide otherwise
        androidx.transition.Transition slideDown;
        // Tablets get a fade, matching their dialog-style card; other devices slide the screen up
        // from the bottom edge.
        if (getActivity() != null && DeviceInfo.isTablet(getActivity())) {
            slideDown = new androidx.transition.Fade();
        } else {
            androidx.transition.Slide slide = new androidx.transition.Slide();
            slideDown = slide;
            slide.setSlideEdge(android.view.Gravity.BOTTOM);
        }
        slideDown.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        setEnterTransition(slideDown);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout;
        if (getActivity() != null && DeviceInfo.isTablet(getActivity())) {
            // Tablet: the chosen content layout is inflated into the card of a dialog shell, and
            // the shell itself gets its own click listener, separate from the content.
            ViewGroup dialogContainer = (ViewGroup) inflater.inflate(R.layout.go_pro_dialog_tablet, container, false);
            MaterialCardView card = dialogContainer.findViewById(R.id.go_pro_card);

            boolean hasSavedSetup = getSavedSetup() != null;
            layout = hasSavedSetup ? R.layout.go_pro_save_layout : R.layout.go_pro_layout;
            View content = inflater.inflate(layout, card, false);
            card.addView(content);
            bindViews(content);
            dialogContainer.setOnClickListener(new GoProClickListener(this, 0));
            return dialogContainer;
        } else {
            boolean hasSavedSetup = getSavedSetup() != null;
            layout = hasSavedSetup ? R.layout.go_pro_save_layout : R.layout.go_pro_layout;
            View view = inflater.inflate(layout, container, false);
            bindViews(view);
            CompatUtils.setupInsetsApi24(view.findViewById(R.id.back));
            View siblingLink = view.findViewById(R.id.restore_purchase);
            // The save and plain layouts hold different views, so each optional view gets its
            // insets listener only when findViewById finds it in the inflated layout.
            if (siblingLink != null) {
                InsetListener listener = new InsetListener(11);
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(siblingLink, listener);
            }

            CompatUtils.setupInsetsApi24(view.findViewById(R.id.brand_lockup));
            {
                View v = view.findViewById(R.id.save_hero_panel);
                if (v != null) {
                    InsetListener listener = new InsetListener(9);
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(v, listener);
                }
            }

            {
                View v = view.findViewById(R.id.save_hero_content);
                if (v != null) {
                    InsetListener listener = new InsetListener(16);
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(v, listener);
                }
            }

            {
                View v = view.findViewById(R.id.hero_footer);
                if (v != null) {
                    InsetListener listener = new InsetListener(12);
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(v, listener);
                }
            }

            {
                View v = view.findViewById(R.id.cta_container);
                if (v != null) {
                    InsetListener listener = new InsetListener(10);
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(v, listener);
                }
            }

            return view;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Keep the card inside the display, with a 24dp margin on each side.
        View card = view.findViewById(R.id.go_pro_card);
        if (card != null) {
            var android = getResources();
            var dm = android.getDisplayMetrics();
            // 24dp per side gives 48dp in total: at density 2.0 that is 96px, so a 1080px-wide
            // screen caps the card at 984px. Negative MATCH_PARENT or WRAP_CONTENT values are
            // already below the cap and pass through unchanged.
            int marginPx = Math.round(24 * 2 * dm.density);
            ViewGroup.LayoutParams lp = card.getLayoutParams();
            lp.width = Math.min(lp.width, dm.widthPixels - marginPx);
            lp.height = Math.min(lp.height, dm.heightPixels - marginPx);
            card.setLayoutParams(lp);
        }
    }

    /**
     * Wires a content view inflated by onCreateView, tablet or full-screen; it reads adNagInfo and
     * the saved-setup arguments, so it must run after onCreate.
     */
    public final void bindViews(View view) {
        view.setOnTouchListener(new ConsumeTouchListener());

        // Same default as onCreate: no arguments means user-activated; the flag is handed to the
        // plan selection handler.
        boolean userActivated = getArguments() == null || getArguments().getBoolean("key_user_activated", true);

        view.findViewById(R.id.back).setOnClickListener(new GoProClickListener(this, 1));

        PlanSelectedHandler planSelectedHandler = new PlanSelectedHandler(this, userActivated);
        new PlanSelectorPaywall(this, view, planSelectedHandler, null);
        CursorUtil.attach(this, view);

        TextView adFreeOffer = view.findViewById(R.id.go_pro_ad_free_offer);
        if (adNagInfo == null) {
            adFreeOffer.setVisibility(View.GONE);
        } else {
            String componentName = ((MetronomeBeatsActivity) adNagInfo.activity).getString(R.string.go_pro_ad_free_row_title);
            // Title, a space, then the subtitle with the formatted duration; start marks where the
            // subtitle begins, so only the subtitle takes the secondary colour.
            SpannableStringBuilder builder = new SpannableStringBuilder(componentName).append(' ');
            int start = builder.length();
            componentName = ((MetronomeBeatsActivity) adNagInfo.activity).getString(R.string.go_pro_ad_free_row_subtitle, (String) adNagInfo.durationText);
            builder.append(componentName);
            builder.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.secondary_color)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            adFreeOffer.setText(builder);
            adFreeOffer.setVisibility(View.VISIBLE);
            adFreeOffer.setOnClickListener(new GoProClickListener(this, 2));
        }

        Preset saveSetup = getSavedSetup();
        // The saved-setup card shows the tempo truncated to an integer, so 120.7 bpm shows as 120,
        // next to the formatted tempo text.
        if (saveSetup != null) {
            ((TextView) view.findViewById(R.id.save_card_bpm))
                    .setText(String.valueOf((int) saveSetup.getBpm()));
            ((TextView) view.findViewById(R.id.save_card_tempo))
                    .setText(AppViewModels.formatBpm(saveSetup.getBpm()));
            MediaLayerInfo pattern = MessageFormat.createPattern(saveSetup.getBeatsPerBar(), saveSetup.getClicksPerBeat(), saveSetup.getPattern());
            // A plain BeatPattern is drawn in a read-only beat indicator; any other pattern type
            // goes to the overview view instead.
            if (pattern instanceof BeatPattern) {
                BeatIndicator beatIndicator = view.findViewById(R.id.save_card_beats);
                beatIndicator.setEditable(false);
                beatIndicator.updateBeats((BeatPattern) pattern);
                beatIndicator.setVisibility(View.VISIBLE);
            } else {
                BeatPatternOverview patternView = view.findViewById(R.id.save_card_pattern);
                patternView.setPattern(pattern);
                patternView.setVisibility(View.VISIBLE);
            }
        }

        // Registered against the view lifecycle owner, so it is tied to this view instance rather
        // than to the fragment, which can outlive several views.
        AppConfig.instance.licenseStatus.observe(getViewLifecycleOwner(), new GoProObserver(this, 0));
    }

    public final Preset getSavedSetup() {
        Bundle args = getArguments();
        // The saved setup exists only when key_save_pattern is present; missing bpm, beats or
        // clicks keys then read as 0 through the Bundle getter defaults.
        if (args == null || !args.containsKey("key_save_pattern")) {
            return null;
        }
        return Preset.create(null,
                args.getFloat("key_save_bpm"), args.getString("key_save_pattern"),
                args.getInt("key_save_beats_per_bar"), args.getInt("key_save_clicks_per_beat"));
    }

    /**
     * Adds rather than replaces, so the screen below stays in place, and the back-stack entry lets
     * Back pop this fragment.
     */
    public final void showIn(androidx.fragment.app.FragmentManager fm, String tag) {
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        ft.add(android.R.id.content, this, tag);
        ft.addToBackStack(null);
        ft.commit();
    }
}
