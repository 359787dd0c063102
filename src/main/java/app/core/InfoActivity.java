/*
 * Builds a help screen from the intent that started it: two string extras fill the title and
 * question, and a parcelable list extra supplies the rows. Each row shows its title over its
 * description. Tapping a row sends its url to whichever app can view it.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import ca.teldelor.MobileGBRS.R;

/**
 * A help list (forgot password, sign-up help): a title, a question and rows that each open their
 * page.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.info_title)).setText(intent.getStringExtra("ca.teldelor.mobileGRS.registration.TITLE"));
        ((TextView) findViewById(R.id.info_question)).setText(intent.getStringExtra("ca.teldelor.mobileGRS.registration.QUESTION"));
        ArrayList<InfoItem> rows = intent.getParcelableArrayListExtra("ca.teldelor.mobileGRS.registration.ROWS");
        // Without the rows extra the list is empty rather than null, so the adapter and the click
        // listener can index items without a check.
        final List<InfoItem> items = rows != null ? rows : new ArrayList<InfoItem>();
        ListView list = (ListView) findViewById(R.id.info_list);
        // With simple_list_item_2 and text1, the base adapter inflates and recycles the two-line
        // row and writes the item's toString into text1; getView then overwrites both lines.
        list.setAdapter(new ArrayAdapter<InfoItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(items.get(position).title);
                ((TextView) row.findViewById(android.R.id.text2)).setText(items.get(position).description);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter draws, so the url opened belongs
                // to the row tapped.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).url)));
            }
        });
    }
}
