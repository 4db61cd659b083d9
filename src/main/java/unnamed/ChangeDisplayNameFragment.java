/*
 * Builds a screen for editing the signed-in Firebase user's display name. onCreate captures the
 * current user and pops the back stack when there is none. onCreateView inflates the layout and
 * wires the toolbar's close icon. When a user exists, it also prefills the name field and hands
 * the input, the error text and the progress overlay to the save button's SaveDisplayNameListener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melvario.metronome.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class ChangeDisplayNameFragment extends Fragment {
    public FirebaseUser user;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The user is read once here; onCreateView relies on this field and never rereads it.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        this.user = currentUser;
        if (currentUser == null) {
            // The fragment still goes on to onCreateView, so that path must cope with a null user.
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.change_display_name, viewGroup, false);
        Toolbar toolbar = (Toolbar) inflate.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon((int) R.drawable.ic_clear_white_24dp);
        toolbar.setNavigationOnClickListener(new ClickHandler2(this, 6));
        FirebaseUser firebaseUser = this.user;
        // With no user, the bare layout is returned with only the toolbar wired, so the save
        // button gets no listener.
        if (firebaseUser == null) {
            return inflate;
        }
        TextView textView = (TextView) inflate.findViewById(R.id.error_msg);
        EditText editText = (EditText) inflate.findViewById(R.id.name_input);
        View findViewById = inflate.findViewById(R.id.in_progress_overlay);
        String str = firebaseUser.getDisplayName();
        // A null display name leaves the field as the layout defines it instead of writing null
        // into it.
        if (str != null) {
            editText.setText(str);
        }
        // The listener is given the input field, the error text view and the in-progress overlay
        // found above; this fragment keeps no other reference to them.
        inflate.findViewById(R.id.btn_save).setOnClickListener(new SaveDisplayNameListener(this, editText, textView, findViewById));
        return inflate;
    }
}
