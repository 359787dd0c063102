/*
 * Opens the info pager at the plan or member page, depending on which info button was tapped; a
 * single instance serves both buttons.
 */
package app.core;

import android.view.View;

import ca.teldelor.MobileGBRS.R;

import java.util.NoSuchElementException;

final class InfoButtonClickListener implements View.OnClickListener
{
  private final GbLoginActivity activity;

  public InfoButtonClickListener(GbLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // A new pager fragment is created on every tap.
    InfoPagerFragment pager = new InfoPagerFragment();
    switch (v.getId())
    {
      case R.id.input_member_info_btn:
        pager.setContent(this.activity.getSupportFragmentManager(), "", InfoPagerFragment.IndexType.MEMBER_CERTIFICATE_NUMBER_INDEX);
        break;
      case R.id.input_plan_info_btn:
        pager.setContent(this.activity.getSupportFragmentManager(), "", InfoPagerFragment.IndexType.PLAN_CONTRACT_NUMBER_INDEX);
        break;
      default:
        // Any other view id throws, so this listener must only be attached to the two info
        // buttons.
        throw new NoSuchElementException();
    }
  }
}
