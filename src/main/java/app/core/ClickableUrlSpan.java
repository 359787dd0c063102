/*
 * A URL span drawn without an underline and in the app's blue color; when tapped, it passes its
 * URL and the context given at construction to ErrorConverter.openUrl.
 */
package app.core;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import ca.teldelor.MobileGBRS.R;

public final class ClickableUrlSpan extends URLSpan {
    private Context context;

    public ClickableUrlSpan(String url, Context context) {
        super(url);
        this.context = context;
    }

    @Override // android.text.style.URLSpan, android.text.style.ClickableSpan
    public final void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);
        // These calls run after super so that they override the link styling the base class has
        // just applied.
        tp.setUnderlineText(false);
        tp.setColor(context.getColor(R.color.colorTeldelorBlue));
    }

    @Override // android.text.style.URLSpan, android.text.style.ClickableSpan
    public final void onClick(View view) {
        String urlLink = getURL();
        ErrorConverter.openUrl(this.context, urlLink);
    }
}
