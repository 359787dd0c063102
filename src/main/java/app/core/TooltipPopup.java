/*
 * Builds, without showing, the parts of a tooltip window: the constructor inflates the content
 * view, keeps its message TextView and fills one WindowManager.LayoutParams with fixed type, size,
 * format, animation and flag values. bounds and the two int[2] location arrays start zeroed.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

final class TooltipPopup
{

    final int anchorLocation[];
    final Context context;
    final View contentView;
    final Rect bounds;
    final TextView messageView;
    final android.view.WindowManager.LayoutParams layoutParams;
    final int screenLocation[];

    TooltipPopup(Context context1)
    {
        layoutParams = new android.view.WindowManager.LayoutParams();
        bounds = new Rect();
        anchorLocation = new int[2];
        screenLocation = new int[2];
        context = context1;
        // With a null root the view is not attached and the layout's root parameters are not
        // applied; the window size comes from layoutParams instead.
        contentView = LayoutInflater.from(context).inflate(2131492891, null);
        messageView = (TextView)contentView.findViewById(ca.teldelor.MobileGBRS.R.id.message);
        layoutParams.setTitle(getClass().getSimpleName());
        layoutParams.packageName = context.getPackageName();
        android.view.WindowManager.LayoutParams layoutparams = layoutParams;
        layoutparams.type = 1002;
        layoutparams.width = -2;
        layoutparams.height = -2;
        layoutparams.format = -3;
        layoutparams.windowAnimations = ca.teldelor.MobileGBRS.R.style.Animation_AppCompat_Tooltip;
        layoutparams.flags = 24;
    } // End Method: TooltipPopup()

}
