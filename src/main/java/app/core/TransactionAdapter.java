/*
 * Feeds a list of member records to an Android list view, filling one row's text fields per
 * record. Rows for the "MPS" plan type use a second layout with extra fields and split the date
 * text across two views. Other plan types fill only the four common fields. Each row's views are
 * cached in a ViewHolder stored as the row's tag, so recycled rows skip the view lookups.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Pattern;

public final class TransactionAdapter extends BaseAdapter {
  /**
   * Compiled once from the separator string, which is read as a regular expression.
   */
  private static final Pattern DESC_SPLIT = Pattern.compile(ErrorConverter.lineSeparator);
  
  private String planType;
  
  private List<UserContext.MemberInfo> items;
  
  private NumberFormat currencyFormat;
  
  private LayoutInflater inflater;
  
  public TransactionAdapter(Context context, List<UserContext.MemberInfo> items, String planType) {
    this.planType = planType;
    this.items = items;
    this.currencyFormat = ErrorConverter.getCurrencyFormat(Boolean.valueOf(false));
    this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
  }
  
  @Override
  public final int getCount() {
    return this.items.size();
  }
  
  @Override
  public final Object getItem(int position) {
    return this.items.get(position);
  }
  
  @Override
  public final long getItemId(int position) {
    // The id is the index of the first element equal to the item, so equal entries share the id of
    // the earliest one.
    return this.items.indexOf(getItem(position));
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // A recycled view is assumed to carry a ViewHolder from this adapter. The plan type is set
    // only in the constructor, so that holder has the fields this adapter's rows need.
    if (convertView == null) {
      viewHolder = new ViewHolder();
      convertView = this.inflater.inflate(2131493069, null);
      if (this.planType.equals("MPS")) {
        // For MPS, the row inflated just above is replaced by the MPS layout before any lookups,
        // so all the views come from the MPS row.
        convertView = this.inflater.inflate(2131493068, null);
        viewHolder.policyName = (TextView)convertView.findViewById(ca.teldelor.MobileGBRS.R.id.tvTransactionPolicy);
        viewHolder.memberNumber = (TextView)convertView.findViewById(ca.teldelor.MobileGBRS.R.id.tvTransactionMemberNumber);
        viewHolder.sponsorName = (TextView)convertView.findViewById(ca.teldelor.MobileGBRS.R.id.tvTransactionSponsorName);
        viewHolder.memberLabel = (TextView)convertView.findViewById(ca.teldelor.MobileGBRS.R.id.tvTransactionsMemberLabel);
        viewHolder.yearValue = (TextView)convertView.findViewById(ca.teldelor.MobileGBRS.R.id.tvTransactionDateValueYear);
      } 
      viewHolder.dateValue = (TextView)convertView.findViewById(ca.teldelor.MobileGBRS.R.id.tvTransactionDateValue);
      viewHolder.descValue = (TextView)convertView.findViewById(ca.teldelor.MobileGBRS.R.id.tvTransactionDescValue);
      viewHolder.planCode = (TextView)convertView.findViewById(ca.teldelor.MobileGBRS.R.id.tvTransactionPlanCode);
      viewHolder.amountValue = (TextView)convertView.findViewById(ca.teldelor.MobileGBRS.R.id.tvTransactionAmountValue);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder)convertView.getTag();
    } 
    UserContext.MemberInfo memberInfo = (UserContext.MemberInfo)getItem(position);
    viewHolder.dateValue.setText(memberInfo.phone);
    viewHolder.descValue.setText(memberInfo.name);
    viewHolder.planCode.setText(memberInfo.address);
    // premium must be non-null, because doubleValue is called on it directly.
    viewHolder.amountValue.setText(this.currencyFormat.format(memberInfo.premium.doubleValue()));
    if (this.planType.equals("MPS")) {
      viewHolder.policyName.setText(memberInfo.email);
      viewHolder.memberNumber.setText(memberInfo.region);
      viewHolder.sponsorName.setText(memberInfo.role);
      viewHolder.memberLabel.setText(memberInfo.postalCode);
      // The date text is split into its day/month part and its year part.
      viewHolder.dateValue.setText(DESC_SPLIT.split(memberInfo.phone)[0]);
      viewHolder.yearValue.setText(DESC_SPLIT.split(memberInfo.phone)[1]);
    } 
    return convertView;
  }
  
  final class ViewHolder {
    TextView amountValue;
    
    TextView dateValue;
    
    TextView descValue;
    
    TextView planCode;
    
    TextView memberNumber;
    
    TextView sponsorName;
    
    TextView memberLabel;
    
    TextView policyName;
    
    TextView yearValue;
  }
}
