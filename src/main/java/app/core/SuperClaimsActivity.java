/*
 * Shows the claims of one combined claim that the starting screen puts in the intent under
 * "SuperClaimsList". The activity passes itself to the presenter and implements the ClaimView
 * callbacks, which fill in the benefit type, the paid value with its colour, the status and the
 * list. A tap reads the claim at that position from the adapter's list and opens
 * RecentClaimDetailsActivity with that claim and its status code.
 */
package app.core;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.models.RecentClaims.Claim;

import java.util.ArrayList;
import java.util.List;

/**
 * The claims of one combined claim ("SuperClaimsList" from RecentClaimsActivity): their benefit
 * type and overall status above the list; a tap opens the claim's details.
 */
public class SuperClaimsActivity extends BaseActivity2 implements ClaimView, ClaimItemClickListener {
    private ClaimStatus.ClaimStatusPresenter presenter;
    private RecentClaimsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_claims);
        setToolbarTitle(R.string.claim_detail_title);
        presenter = new ClaimStatus.ClaimStatusPresenter(this);
        // The cast is unchecked, so a Serializable of another class stored under this key throws
        // ClassCastException here.
        presenter.setClaims((ArrayList<Claim>) getIntent().getSerializableExtra("SuperClaimsList"));
        presenter.bind(new PaidAmountFormatter(0.0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the bind made in onCreate.
        presenter.unbind();
    }

    @Override
    public void setBenefitType(String benefitType) {
        ((TextView) findViewById(R.id.superClaimBenefitType)).setText(benefitType);
    }

    @Override
    public void setStatus(String paidValue, String statusDescription, String paidValueColor) {
        TextView paid = findViewById(R.id.superClaimPaidValue);
        paid.setText(paidValue);
        // Color.parseColor accepts forms such as "#RRGGBB" or a colour name and throws
        // IllegalArgumentException for any other string.
        paid.setTextColor(Color.parseColor(paidValueColor));
        ((TextView) findViewById(R.id.superClaimStatus)).setText(statusDescription);
    }

    @Override
    public void showClaims(List<Claim> claims) {
        // A fresh adapter is built on each call, so a second call replaces the list instead of
        // adding to the earlier one.
        adapter = new RecentClaimsAdapter(this, presenter.getStatusCode2());
        adapter.claims.addAll(claims);
        adapter.clickListener = this;
        RecyclerView list = findViewById(R.id.superClaimsList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes adapter.claims, the same list the rows were built from.
        Claim claim = adapter.claims.get(position);
        Intent intent = new Intent(this, RecentClaimDetailsActivity.class);
        intent.putExtra("StatusCode", claim.getStatusCode());
        intent.putExtra("ClaimDetails", claim);
        startActivity(intent);
    }
}
