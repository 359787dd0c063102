/*
 * Gives subclasses a bottom sheet that uses their theme and layout, then passes them the inflated
 * view.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet that inflates its subclass's layout in its theme and hands the view over in
 * onViewCreated(View, LayoutInflater).
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    protected abstract int getLayoutId();

    public abstract int getThemeResId();

    public abstract void onViewCreated(View rootView, LayoutInflater inflater);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the subclass theme applies
        // to it.
        setStyle(STYLE_NORMAL, getThemeResId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass hook runs after the super call has finished.
        onViewCreated(view, getLayoutInflater());
    }
}
