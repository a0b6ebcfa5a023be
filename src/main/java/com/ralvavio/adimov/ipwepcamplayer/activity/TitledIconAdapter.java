/*
 * An ArrayAdapter of TitledIcon that shows each item's title in the standard text1 view, with the
 * item's icon on the left and a 5 dp gap. The text comes from super.getView through toString,
 * while the icon comes from the items array at the same position, so items must be at least as
 * long as objects.
 */
package com.ralvavio.adimov.ipwepcamplayer.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class TitledIconAdapter extends ArrayAdapter<PlayListActivity.TitledIcon> {

    /**
     * Used only to reach display metrics for the dp-to-pixel conversion.
     */
    public final PlayListActivity activity;
    public final PlayListActivity.TitledIcon[] items;

    public TitledIconAdapter(PlayListActivity activity,
                             Context context,
                             int resource,
                             int textViewResourceId,
                             PlayListActivity.TitledIcon[] objects,
                             PlayListActivity.TitledIcon[] items) {
        super(context, resource, textViewResourceId, objects);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The row layout must contain android.R.id.text1, or the next line throws.
        TextView textView = view.findViewById(android.R.id.text1);
        // A 0 on the top, right and bottom sides means no drawable there.
        textView.setCompoundDrawablesWithIntrinsicBounds(items[position].iconRes, 0, 0, 0);
        int dpPadding = 5;       // 5 dp padding
        // Converts dp to pixels with rounding: density 2.0 gives 10.5, truncated to 10; density
        // 1.5 gives 8.0, which becomes 8.
        int pxPadding = (int) (activity.getResources().getDisplayMetrics().density * dpPadding + 0.5f);
        textView.setCompoundDrawablePadding(pxPadding);
        return view;
    }
}
