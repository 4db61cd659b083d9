/*
 * Inflates the onboarding page and wires its two buttons: ClickHandler2 handles the continue
 * button, and the pager move is done here.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melvario.metronome.R;
import com.melvario.metronome.SplashActivity;

/**
 * First page of the launcher pager. Continue (ClickHandler2 kind 28) records the consent and
 * opens the app; "Go Pro" moves the pager on to the paywall page.
 */
public final class OnboardingPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash_page_onboarding, container, false);
        view.findViewById(R.id.onboarding_continue).setOnClickListener(new ClickHandler2(this, 28));
        view.findViewById(R.id.onboarding_get_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check also covers a detached fragment, where getActivity is null,
                // and any host other than SplashActivity; in both cases the click does nothing.
                if (getActivity() instanceof SplashActivity) {
                    ((SplashActivity) getActivity()).viewPager.setCurrentItem(1);
                }
            }
        });
        return view;
    }
}
