/*
 * Inflates the paywall page and wires its two buttons to the licence's pro status: upgrade resumes
 * a purchase for the host activity, and restore asks for earlier purchases. Both buttons read
 * AppViewModels.consentManager at click time, so a licence set up after the page was created is
 * still used, and when it is missing the tap does nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melvario.metronome.R;

/**
 * Second page of the launcher pager: the Go Pro offer. Upgrade starts the store's purchase flow
 * and restore asks the store for earlier purchases; an unlock reaches SplashActivity through the
 * licence status it observes. The page view itself is logged by the pager callback.
 */
public final class PaywallPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.splash_page_paywall, container, false);
        view.findViewById(R.id.paywall_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsentManager licence = AppViewModels.consentManager;
                if (licence != null) {
                    licence.proStatus.resumePurchase(requireActivity());
                }
            }
        });
        view.findViewById(R.id.paywall_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsentManager licence = AppViewModels.consentManager;
                if (licence != null) {
                    licence.proStatus.restorePurchases();
                }
            }
        });
        return view;
    }
}
