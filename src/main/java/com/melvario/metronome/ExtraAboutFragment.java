package com.melvario.metronome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.ump.ConsentInformation;

import unnamed.AboutClickListener;
import unnamed.AppViewModels;
import androidx.fragment.app.Fragment;
import unnamed.ConsentFormManager;
import unnamed.ResultHandler;
import unnamed.UsPrivacyUtils;

/**
 * A fragment showing extra options for the about screen.
 */
public class ExtraAboutFragment extends Fragment {

    public View adConsentItem;
    public View usPrivacyItem;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstance) {
        int id = R.layout.extra_about_content;
        View root = layoutInflater.inflate(id, parent, false);

        // Read once, when the view is built. Both items below depend on it.
        final boolean isPro = AppViewModels.consentManager.proStatus.isUnlocked();

        // The consent status is checked for each item below.
        ConsentInformation consentInfo = ConsentFormManager.getInstance(requireContext()).consentInformation;

        // Hide the ad consent item for pro users and while a consent form is required.
        adConsentItem = root.findViewById(R.id.menu_ad_consent);

        if (isPro || consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            adConsentItem.setVisibility(View.GONE);
        } else {
            // Index 0 and index 1 keep the two items apart in the shared listener class.
            adConsentItem.setOnClickListener(new AboutClickListener(this, 0));
        }

        // Hide the US privacy item for pro users, once consent is obtained and where it does not apply.
        usPrivacyItem = root.findViewById(R.id.menu_us_privacy);
        // UsPrivacyUtils.applies is checked last and is skipped when an earlier condition already
        // hides the item.
        if (isPro || consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED || !UsPrivacyUtils.applies(requireContext())) {
            usPrivacyItem.setVisibility(View.GONE);
        } else {
            usPrivacyItem.setOnClickListener(new AboutClickListener(this, 1));
        }

        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the shared view models each time the fragment resumes.
        AppViewModels.consentManager.refresh();
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstance) {
        AppViewModels.consentManager.state.observe(
                getViewLifecycleOwner(),
                new ResultHandler(this, 4));
    }
}
