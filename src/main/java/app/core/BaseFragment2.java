package app.core;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments that are shown in a container of their activity.
 */
public abstract class BaseFragment2 extends Fragment {
}
