/*
 * Feeds a ViewPager2 two fragments, each newly created when the adapter asks. Position 1 gets a
 * paywall page, and every other position, including 0, gets an onboarding page.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The launcher's two pages: 0 the onboarding page with the continue button, 1 the paywall.
 */
public final class SplashPagerAdapter extends FragmentStateAdapter {

    public SplashPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions come from 0 up to getItemCount minus one, so only 0 and 1 occur.
        if (position == 1) {
            return new PaywallPageFragment();
        }
        return new OnboardingPageFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
