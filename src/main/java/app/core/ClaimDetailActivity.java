/*
 * Displays a claim detail screen on top of TimeoutActivity: onCreate inflates the layout and sets
 * a toolbar title, then overwrites the text and accessibility description of the toolbar's inner
 * title view and sets the up indicator.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import java.util.HashMap;

public final class ClaimDetailActivity extends TimeoutActivity {
  private HashMap _$_findViewCache;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131492960);
    setToolbarTitle(2131821175);

    // Must follow setContentView, or the toolbar lookup finds nothing and this line throws.
    TextView toolbarTitle = (TextView) _$_findCachedViewById(R.id.main_toolbar).findViewById(R.id.toolbar_title);
    toolbarTitle.setText(getString(2131822044));
    toolbarTitle
        .setContentDescription(getString(2131822046));
    getSupportActionBar().setHomeAsUpIndicator(2131230975);
  }

  public final View _$_findCachedViewById(int id) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }

    View view = (View) _$_findViewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      _$_findViewCache.put(id, view);
    }

    return view;
  }
}
