/*
 * Inflates the delete-account screen and wires its three controls. The toolbar gets a title and a
 * close icon whose click goes to ClickHandler2. Toggling the delete_all checkbox goes to
 * DeleteAllToggleListener with the export_warning view and the root. The delete button's
 * ClickHandler3 holds the checkbox itself, so it can read the box's state at the moment of the
 * click.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

public class DeleteAccountFragment extends Fragment
{
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle bundle) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        final ViewGroup root = (ViewGroup)layoutInflater.inflate(com.melvario.metronome.R.layout.delete_account, container, false);
        final Toolbar toolbar = (Toolbar)root.findViewById(com.melvario.metronome.R.id.toolbar);
        toolbar.setTitle(com.melvario.metronome.R.string.delete_account);
        toolbar.setNavigationIcon(com.melvario.metronome.R.drawable.ic_clear_white_24dp);
        // Tapping the toolbar's navigation icon goes to ClickHandler2, which gets this fragment
        // and the code 15.
        toolbar.setNavigationOnClickListener((View.OnClickListener)new ClickHandler2(this, 15));
        final CheckBox checkBox = (CheckBox)root.findViewById(com.melvario.metronome.R.id.delete_all);
        checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new DeleteAllToggleListener(root.findViewById(com.melvario.metronome.R.id.export_warning), root));
        root.findViewById(com.melvario.metronome.R.id.delete_account).setOnClickListener((View.OnClickListener)new ClickHandler3(4, this, checkBox));
        return (View)root;
    }
}
