/*
 * Global layout callback that shows the fragment's details label when the text view's last line is
 * ellipsized, and hides it otherwise.
 */
package app.core;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

final class EllipsisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private NotificationFragment fragment;
    private TextView textView;

    EllipsisLayoutListener(NotificationFragment fragment, TextView textView){
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public final void onGlobalLayout() {
        // getLayout is null before the view has been laid out; that pass changes nothing and a
        // later pass decides.
        Layout layout = textView.getLayout();
        if(layout != null){
            int lines = layout.getLineCount();
            if(lines > 0){
                // Only the last line is tested. For example, text cut off with an ellipsis on its
                // last line makes the label visible.
                if(layout.getEllipsisCount(lines-1) > 0){
                    NotificationFragment.getLogTag();
                    TextView detailsLabel = NotificationFragment.getDetailsLabel(fragment);
                    if(detailsLabel != null){
                        detailsLabel.setVisibility(View.VISIBLE);
                    }
                }else{
                    TextView detailsLabel = NotificationFragment.getDetailsLabel(fragment);
                    if(detailsLabel != null){
                        detailsLabel.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
