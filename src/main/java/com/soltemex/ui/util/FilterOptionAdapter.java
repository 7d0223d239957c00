/*
 * Fills a list with the options of one filter, each row showing the option label and a checkbox
 * image. An option counts as selected when AggregatorClient holds its id under this adapter's
 * filterId. The selection is read from the client every time a row is drawn, not cached, so
 * notifyDataSetChanged after a change in selection is enough to update the checkboxes.
 */
package com.soltemex.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.response.AggregatorResponse;
import com.lordaren.sdk.aggregator.response.FilterOption;
import com.tmestudios.timmy.R;

import java.util.List;

public class FilterOptionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private AggregatorResponse settings;
    private int layoutId;
    private List<FilterOption> options;
    private int selectedColor;
    private String filterId;
    private int unselectedColor;

    /**
     * filterId is fixed here, so a new selection needs a new adapter or a refresh of the key.
     */
    public FilterOptionAdapter(Context context, int layoutId, List<FilterOption> options, AggregatorResponse settings, String filterId) {
        this.layoutId = layoutId;
        this.options = options;
        this.inflater = LayoutInflater.from(context);
        this.settings = settings;
        this.selectedColor = context.getResources().getColor(R.color.bleu);
        this.unselectedColor = context.getResources().getColor(R.color.most_black);
        this.filterId = filterId;
    }

    public int getCount() {
        return this.options.size();
    }

    public Object getItem(int position) {
        return this.options.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles convertView when given one and inflates layoutId otherwise; both views must contain
     * tvFilterOptionName and ivCheckbox.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = this.inflater.inflate(this.layoutId, null);
        } else {
            view = convertView;
        }
        TextView tvOptionName = (TextView) view.findViewById(R.id.tvFilterOptionName);
        ImageView ivCheckbox = (ImageView) view.findViewById(R.id.ivCheckbox);
        FilterOption filterOption = this.options.get(position);
        boolean itemIsSelected = AggregatorClient.hasFilter(this.filterId, filterOption.id);
        tvOptionName.setText(filterOption.label);
        // Level 1 marks a selected option and 0 an unselected one, so the checkbox drawable has to
        // pick its image by level.
        ivCheckbox.setImageLevel(itemIsSelected ? 1 : 0);
        return view;
    }
}
