/*
 * Binds the plan's no-coverage balance object into each of the two balance adapters and checks
 * that the bound row shows the balance text view, holding the application's string of a fixed
 * resource id.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldelor.mobile.gb.services.model.HealthServiceBalance;
import com.teldelor.mobile.gb.submitclaim.viewmodels.PaymentViewModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ca.teldelor.MobileGBRS.R;

/** The balance rows of the reimbursement screen. */
@RunWith(RobolectricTestRunner.class)
public class BalanceRowsTest {

    /** A plan without balances shows one row that says so, in either list of the screen. */
    @Test
    public void theNoCoverageRowShowsItsMessage() {
        HealthServiceBalance none = PaymentViewModel.Companion.getNoCoverageObject();
        RecyclerView.Adapter<?>[] adapters = {
                new HealthBalanceAdapter(Collections.singletonList(none)),
                new HealthServiceBalanceAdapter(Collections.singletonList(new kotlin.Pair<>("", none)))};
        // The raw Adapter type lets one loop call onCreateViewHolder and onBindViewHolder on both
        // adapters despite their different holder types.
        for (RecyclerView.Adapter adapter : adapters) {
            // A bare FrameLayout serves as the parent, and view type 0 is asked of both adapters.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(row, 0);
            TextView value = row.itemView.findViewById(R.id.tv_balance_value);
            assertEquals(View.VISIBLE, value.getVisibility());
            assertEquals(RuntimeEnvironment.getApplication().getString(2131821121), value.getText().toString());
        }
    }
}
