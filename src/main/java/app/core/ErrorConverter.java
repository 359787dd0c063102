/*
 * Static helpers whose only state is the lineSeparator constant, in three groups. Date and number
 * formatters render values in the default locale; French gets its own date patterns, and currency
 * is always Canadian. Response helpers turn a Retrofit error response or its OkHttp body into text
 * for logs and messages; some read the body through ResponseBody.string(), which OkHttp allows
 * once per body. UI helpers show toasts and dialogs, open links, apps or the store, hide the
 * keyboard and shake a view. The redirect flow runs showErrorAndRedirect, then showTimeoutDialog
 * on the UI thread, then openRedirectTarget when OK is pressed.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ca.teldelor.MobileGBRS.R;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public final class ErrorConverter {

    /**
     * Read once from the system property; formatMediumDate inserts it to split the day and month
     * from the year.
     */
    public static final String lineSeparator = System.getProperty( "line.separator" );

    /**
     * French default locales get the platform's localized date instance at style 1. Every other
     * language gets the fixed pattern of full month name, unpadded day and four-digit year,
     * separated by spaces. A null date gives an empty string.
     */
    public static String formatLongDate( Date date )
    {
        if (date != null)
        {
            // The comparison ignores case and looks only at the language code, so every French
            // country variant takes this branch.
            if ("fr".equalsIgnoreCase( Locale.getDefault().getLanguage() ))
            {
                DateFormat sdfDate = DateFormat
                        .getDateInstance( 1, Locale.getDefault() );
                return sdfDate.format( date );
            }

            SimpleDateFormat sdfDate = new SimpleDateFormat( "MMMM d yyyy",
                    Locale.getDefault() );
            return sdfDate.format( date );
        }

        return "";
    }

    /**
     * Uses the same style-1 platform date instance as the French branch of formatLongDate, but for
     * every locale; a null date gives an empty string.
     */
    public static String formatShortDate( Date date )
    {
        if (date != null)
        {
            DateFormat sdfDate = DateFormat
                    .getDateInstance( 1, Locale.getDefault() );
            return sdfDate.format( date );
        }

        return "";
    }

    /**
     * Always returns two lines, with the year on the second. French puts the two-digit day before
     * the short month name, and other languages put the month first.
     */
    public static String formatMediumDate( Date date )
    {
        if (date != null)
        {
            if ("fr".equalsIgnoreCase( Locale.getDefault().getLanguage() ))
            {
                StringBuilder stringbuilder = new StringBuilder( "dd MMM" );
                stringbuilder.append( lineSeparator );
                stringbuilder.append( "yyyy" );
                SimpleDateFormat sdfDate = new SimpleDateFormat( stringbuilder
                        .toString(), Locale.getDefault() );
                return sdfDate.format( date );
            }
            StringBuilder stringbuilder1 = new StringBuilder( "MMM dd" );
            stringbuilder1.append( lineSeparator );
            stringbuilder1.append( "yyyy" );
            SimpleDateFormat sdfDate = new SimpleDateFormat( stringbuilder1
                    .toString(), Locale.getDefault() );
            return sdfDate.format( date );
        }
        // A null date still yields space, line separator, space, so the result keeps its two-line
        // shape.
        StringBuilder stringbuilder2 = new StringBuilder( " " );
        stringbuilder2.append( lineSeparator );
        stringbuilder2.append( " " );
        return stringbuilder2.toString();
    }


    /**
     * The currency is fixed to Canada's, but grouping and decimal marks follow the default locale.
     * The symbol is then replaced by "$" or removed. In an English default locale, 1234.5 formats
     * as "$1,234.50" with true and "1,234.50" with false. The flag is unboxed, so it must not be
     * null, and the cast at the next step needs the locale's currency format to be a
     * DecimalFormat.
     */
    public static NumberFormat getCurrencyFormat( Boolean includeCurrencySymbol )
    {
        NumberFormat numberformat = NumberFormat
                .getCurrencyInstance( Locale.getDefault() );
        // setCurrency also rewrites the currency symbol, so it must run before the symbol override
        // below or it would undo it.
        numberformat.setCurrency( Currency.getInstance( Locale.CANADA ));
        numberformat.setRoundingMode( java.math.RoundingMode.HALF_UP );

        DecimalFormat decimalFormat = (DecimalFormat) numberformat;
        DecimalFormatSymbols decimalFormatSymbols = decimalFormat
                .getDecimalFormatSymbols();
        if (includeCurrencySymbol.booleanValue()) {
            decimalFormatSymbols.setCurrencySymbol( "$" );
        } else {
            decimalFormatSymbols.setCurrencySymbol( "" );
        }
        // getDecimalFormatSymbols returns a copy, so the edited symbols only take effect once they
        // are written back here.
        decimalFormat.setDecimalFormatSymbols( decimalFormatSymbols );

        return numberformat;
    }

    /**
     * Rounds twice, both HALF_UP. BigDecimal.valueOf uses the double's shortest decimal text, so
     * 2.675 is rounded as exactly 2.675 to 2.68 at two digits, instead of as its binary value just
     * below it. The formatter then pads or trims to exactly fractionDigits digits, so
     * formatNumber(2.675, 2, true) gives "2.68%" in an English locale. includePercentage is
     * unboxed and must not be null.
     */
    public static String formatNumber( double amount, int fractionDigits,
                                        Boolean includePercentage )
    {
        BigDecimal bigDecimal = BigDecimal.valueOf( amount );
        amount = bigDecimal.setScale( fractionDigits, RoundingMode.HALF_UP )
                .doubleValue();

        NumberFormat numberformat = NumberFormat
                .getInstance( Locale.getDefault() );
        numberformat.setMinimumFractionDigits( fractionDigits );
        numberformat.setMaximumFractionDigits( fractionDigits );
        numberformat.setRoundingMode( java.math.RoundingMode.HALF_UP );
        String s = numberformat.format( amount );

        if (includePercentage.booleanValue())
        {
            return s + "%";
        }

        return s;
    }

    public static String getResponseBody( Response apiresponse2 )
    {
        String s = "";
        try {
            // Reads the already-buffered bytes from a clone of the source's buffer, so the error
            // body itself is not drained and can still be read later.
            JSONObject object = new JSONObject( apiresponse2.errorBody()
                    .source().buffer().clone().readString( Charset.forName( "UTF-8" ) ) );
            // Pretty-prints the parsed JSON with an indent of four spaces.
            s = object.toString( 4 );
        }
        catch (JSONException jsonexception) {
            // A body that is not a JSON object leaves s empty, and the raw response's text is used
            // instead.
            s = "";
        }
        StringBuilder stringbuilder = new StringBuilder( "\n" );
        // The result always starts with a newline, followed by either the formatted JSON or the
        // raw response description.
        stringbuilder.append( s == null || s.isEmpty() ? apiresponse2.raw().toString() : s );
        return stringbuilder.toString();
    }

    /**
     * Builds "error code: <status> | error: <error> | message: <message> | path: <path>". A null
     * body gives the message "No error message" with the other fields empty. The fields are read
     * in the order error, status, message, path, and the first missing key throws and stops the
     * reads. A body with error and status but no message keeps those two and leaves message and
     * path empty. Reading through string() consumes the body.
     */
    public static String buildErrorSummary( ResponseBody errorBody ) {
        JSONObject object = null;
        String s = "";
        String error = "";
        String path = "";
        String status = "";

        if (errorBody == null) {
            s = "No error message";
        } else {
            try {
                object = new JSONObject( errorBody.string() );

                error = object.getString( "error" );

                status = object.getString( "status" );

                s = object.getString( "message" );

                path = object.getString( "path" );
            }
            catch (IOException|JSONException exception) {
            }
        }
        String s1 = "error code: ";
        StringBuilder stringbuilder = new StringBuilder( s1 + status );
        stringbuilder.append( " | error: " + error );
        stringbuilder.append( " | message: " + s );
        stringbuilder.append( " | path: " + path );
        return stringbuilder.toString();
    }


    /**
     * Returns the "code" field of the JSON error body. It returns an empty string when the body is
     * null, is not a JSON object, or lacks the key. The body is consumed by string(), so no later
     * reader can get it again.
     */
    public static String getErrorCode( Response apiresponse2 ) {
        String s = "";

        try {
            ResponseBody errorBody = apiresponse2.errorBody();
            if ( errorBody != null ) {
                JSONObject jsonobject = new JSONObject( errorBody.string() );

                s = jsonobject.getString( "code" );
            }
        }
        catch (IOException|JSONException exception) {
            exception.getLocalizedMessage();
        }
        return s;
    }

    public static String getLoggedUrl( Call call )
    {
        // Taken from the call's request, so it is available before any response exists.
        HttpUrl httpurl = call.request().url();
        return httpurl.toString();
    }

    public static String getRequestUrl( Response apiresponse2 )
    {
        // Uses the request attached to the raw OkHttp response, which is the one that produced
        // this response.
        return apiresponse2.raw().request().url().toString();
    }

    /**
     * Logs a failed answer: its URL, status and error code.
     */
    public static void logError( Response apiresponse2 )
    {
        // Writes a warning under the tag "ErrorConverter" in the form "url status code". Because
        // getErrorCode consumes the error body, any other reader of that body must run before this
        // call.
        android.util.Log.w( "ErrorConverter", getRequestUrl( apiresponse2 ) + " " + apiresponse2.code() + " " + getErrorCode( apiresponse2 ) );
    }

    /**
     * Replaces the toast's view with toast_layout, writes the text into its textView3, and lifts
     * it 67 dp off the gravity edge. The offset is converted to pixels by screen density, so a
     * density of 2.0 gives 134 px.
     */
    public static void showToast( Context context, String text )
    {
        Toast toast = Toast.makeText( context, text, Toast.LENGTH_LONG );

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService( "layout_inflater" );
        View layout = inflater.inflate( R.layout.toast_layout, null );

        ((TextView) layout.findViewById( R.id.textView3 )).setText( text );

        Toast toast1 = toast;
        ((Toast) toast1).setView( layout );
        ((Toast) toast1).setGravity( 80, 0, (int) (context
                .getResources().getDisplayMetrics().density * 67.0F) );
        ((Toast) toast1).show();
    }

    public static void showAlertDialog( Context context, String text )
    {
        // Built with the light AppCompat dialog theme. It cannot be closed by back or an outside
        // tap, so its single OK button, handled by dismissDialog, is the only way out.
        AlertDialog alertdialoghelper = new AlertDialog.Builder( context, R.style.Theme_AppCompat_Light_Dialog )
                .create();
        AlertDialog alertdialoghelper2 = alertdialoghelper;
        alertdialoghelper2.setTitle( "Alert" );
        alertdialoghelper2.setMessage( text );
        alertdialoghelper2.setCancelable( false );
        alertdialoghelper2.setButton( -3, "OK", ( dialog, which ) -> dismissDialog( dialog ) );
        alertdialoghelper2.show();
    }


    /**
     * The context must be a BasePromoActivity or the cast throws. runOnUiThread calls the
     * Runnable's run method on the UI thread, so the dialog is built there whichever thread calls
     * this.
     */
    public static final void showErrorAndRedirect( Context context,
            String errorMessage, Class<?> redirectClass )
    {
        ((BasePromoActivity) context).runOnUiThread( new Thread( () -> showTimeoutDialog( context, errorMessage, redirectClass ) ) );
    }

    /**
     * Divides by display density; for example, 300 px at density 2.0 gives 150 dp.
     */
    public static float pxToDp( Context context, float pixel )
    {
        return pixel / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Nothing checks for a handler first, so a URL that no installed app can view makes
     * startActivity throw.
     */
    public static void openUrl( Context context, String url )
    {
        Intent intent = new Intent( "android.intent.action.VIEW" );
        intent.setData( Uri.parse( url ) );
        context.startActivity( intent );
    }

    /**
     * Tries three targets in order: the installed app's launch intent, then the store app's
     * details URI, then the store's web page. A failure on the last one is ignored, so the call
     * returns with nothing opened.
     */
    public static void openAppOrStore( String packageName, Context context )
    {
        PackageManager pm = context.getPackageManager();
        // A null launch intent means the package is not installed or has no launchable activity.
        Intent launchIntent = pm.getLaunchIntentForPackage( packageName );
        if (launchIntent != null)
        {
            launchIntent.setFlags( 270532608 );
            context.startActivity( launchIntent );
        }
        else
        {
            Intent intent = new Intent( "android.intent.action.VIEW",
                    Uri.parse( "market://details?id=".concat( String.valueOf( packageName ) ) ) );
            intent.addFlags( 268435456 );
            try {
                context.startActivity( intent );
            }
            catch (RuntimeException exception) {
                // Fall back to the store's web page when no market app can handle the intent
                Intent intent2 = new Intent( "android.intent.action.VIEW",
                        Uri.parse( "http://play.google.com/store/apps/details?id=".concat( String.valueOf( packageName ) ) ) );
                intent2.addFlags( 268435456 );
                try {
                    context.startActivity( intent2 );
                }
                catch (RuntimeException exception1) {
                }
            }
        }
    }

    public static final void hideKeyboard( View view, Activity activity )
    {
        // Looked up on the activity; the view only supplies the window token, so it should be
        // attached to that window.
        Object obj = activity.getSystemService( "input_method" );
        InputMethodManager inputMethodManager = (InputMethodManager) obj;
        Object o = view.getWindowToken();
        inputMethodManager.hideSoftInputFromWindow( (IBinder) o, 0 );
    }

    /**
     * Rocks the view through 0, 20, 0, -20 and back to 0 degrees in 120 ms. A repeat count of 3
     * plays this four times, about 480 ms in all, after startDelay milliseconds.
     */
    public static final void shake( View view, int startDelay )
    {
        ObjectAnimator animator = ObjectAnimator
                .ofFloat( view, "rotation", new float[]{
                        0.0f, 20.0f, 0.0f, -20.0f, 0.0f } );
        animator.setRepeatCount( 3 );
        animator.setDuration( 120 );
        animator.setStartDelay( startDelay );
        animator.start();
    }

    /**
     * Shared by showAlertDialog's OK button.
     */
    static void dismissDialog( DialogInterface dialog )
    {
        dialog.dismiss();
    }

    /**
     * Not cancelable. The OK button is handled by a listener that holds the context
     * and the target class.
     */
    static void showTimeoutDialog( Context context, String message, Class redirectClass )
    {
        AlertDialog dialog = new AlertDialog.Builder( context, R.style.TimeOutDialog )
                .create();
        dialog.setTitle( context.getString( 2131822059 ) );
        dialog.setMessage( message );
        dialog.setCancelable( false );
        DialogInterface.OnClickListener listener = ( dialogInterface, which ) -> openRedirectTarget( context, redirectClass, dialogInterface );
        dialog.setButton( -1, "OK", listener );
        dialog.show();
    }

    static void openRedirectTarget( Context context, Class redirectClass, DialogInterface dialog )
    {
        Intent intent = new Intent( context, redirectClass );
        // The activity starts before the dialog is dismissed; the dialog is closed after the new
        // activity has been requested.
        intent.addFlags( 603979776 );
        context.startActivity( intent );
        dialog.dismiss();
    }

}
