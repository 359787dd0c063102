package app.core;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's fragments and dialog fragments; a subclass is shown either in a container or,
 * through show(manager, tag), as a dialog.
 */
public abstract class BaseFragment extends DialogFragment {
}
