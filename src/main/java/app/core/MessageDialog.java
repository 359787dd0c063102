/*
 * create() copies each message's description into the fragment arguments. onCreateView reads them
 * back and adds one TextView per description to the layout's list. Because the texts live in the
 * arguments rather than in fields, they survive the fragment being recreated.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelor.mobile.grs.domain.Message;

import java.util.ArrayList;
import java.util.Map;

import ca.teldelor.MobileGBRS.R;

/**
 * The info panel over a screen: lists the descriptions of the server messages it was made with;
 * its close button takes it off the back stack.
 */
public final class MessageDialog extends BaseFragment2 {

    private static final String ARG_DESCRIPTIONS = "descriptions";

    /**
     * A null map gives an empty list, and the panel then shows no rows. The order of the rows
     * follows the map's iteration order.
     */
    public static MessageDialog create(Map<String, Message> messages) {
        MessageDialog dialog = new MessageDialog();
        ArrayList<CharSequence> descriptions = new ArrayList<>();
        if (messages != null) {
            for (Message message : messages.values()) {
                descriptions.add(message.getDescription());
            }
        }
        Bundle args = new Bundle();
        args.putCharSequenceArrayList(ARG_DESCRIPTIONS, descriptions);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_info_messages, container, false);
        LinearLayout list = view.findViewById(R.id.info_messages_list);
        // requireArguments() throws when the fragment was not built through create(), and create()
        // always stores the list.
        for (CharSequence description : requireArguments().getCharSequenceArrayList(ARG_DESCRIPTIONS)) {
            // The rows take the inflater's context, so they pick up the themed context the layout
            // was inflated with.
            TextView text = new TextView(inflater.getContext());
            text.setText(description);
            list.addView(text);
        }
        view.findViewById(R.id.info_messages_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
