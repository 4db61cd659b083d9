package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Screen that sells the pro upgrade; its purchase runnable starts the lifetime purchase.
 */
public class ShopScreen extends Fragment {
}
