package app.core;

import android.os.Bundle;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

/**
 * The error screen: shows the message sent under the ERROR_MESSAGE extra.
 */
public class ErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        ((TextView) findViewById(R.id.error_message)).setText(getIntent().getStringExtra("ca.teldelor.SLX.ERROR_MESSAGE"));
    }
}
