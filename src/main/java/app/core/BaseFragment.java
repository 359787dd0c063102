package app.core;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's fragments and dialog fragments; a subclass is shown either in a container or,
 * through show(manager, tag), as a dialog.
 */
public abstract class BaseFragment extends DialogFragment {

    /** Shows this fragment as a dialog (the name its callers use for show). */
    public void ˏ(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
