package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The ConstraintLayout that the screens' grouped rows (totals, error banners, wallet, phone rows) are
 * declared as.
 */
public class ClaimTotalView extends ConstraintLayout {

    public ClaimTotalView(Context context) {
        super(context);
    }

    public ClaimTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
