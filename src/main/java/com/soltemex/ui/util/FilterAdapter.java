/*
 * Fills a list with one row per filter section, showing the section's upper-cased label and a
 * summary of what is selected in it. The selection is read from AggregatorClient by section id
 * each time a row is drawn, so the rows reflect the client's current filter state rather than a
 * copy held here.
 */
package com.soltemex.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.filter.FilterValues;
import com.lordaren.sdk.aggregator.response.AggregatorResponse;
import com.lordaren.sdk.aggregator.response.FilterSection;
import com.tmestudios.timmy.R;

import java.util.List;

public class FilterAdapter extends BaseAdapter {
    private List<FilterSection> filters;
    private LayoutInflater inflater;
    private AggregatorResponse settings;
    private int selectedColor;
    private int unselectedColor;
    private int layoutId;

    public FilterAdapter(Context context, int layoutId, List<FilterSection> filters, AggregatorResponse settings) {
        this.layoutId = layoutId;
        this.filters = filters;
        this.inflater = LayoutInflater.from(context);
        this.settings = settings;
        this.selectedColor = context.getResources().getColor(R.color.bleu);
        this.unselectedColor = context.getResources().getColor(R.color.most_black);
    }

    /**
     * Only swaps the list; the caller has to call notifyDataSetChanged for the rows to redraw.
     */
    public void setFilters(List<FilterSection> filters) {
        this.filters = filters;
    }

    public int getCount() {
        return this.filters.size();
    }

    public Object getItem(int position) {
        return this.filters.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when the list recycles one, and only inflates layoutId when it is null.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        String filterSummary;
        boolean summaryHighlighted;
        View view;
        if (convertView == null) {
            view = this.inflater.inflate(this.layoutId, null);
        } else {
            view = convertView;
        }
        TextView tvFilterName = (TextView) view.findViewById(R.id.tvFilterName);
        TextView tvFilterSummary = (TextView) view.findViewById(R.id.tvFilterSummary);
        FilterSection filterSection = this.filters.get(position);
        // A null result means the section has no stored filter, which is summarised the same way
        // as an empty one: "Any" in the unselected colour.
        FilterValues selectedIds = AggregatorClient.getFilter(filterSection.id);
        if (selectedIds == null) {
            filterSummary = "Any";
            summaryHighlighted = false;
        } else if (selectedIds.size() >= 3) {
            filterSummary = selectedIds.size() + " Selected";
            summaryHighlighted = true;
        } else if (selectedIds.size() <= 0) {
            filterSummary = "Any";
            summaryHighlighted = false;
        } else {
            // few selections: list their labels, comma separated
            List<String> labels = AggregatorClient.getFilterLabels(filterSection, selectedIds);
            StringBuilder labelsBuilder = new StringBuilder();
            for (String value : labels) {
                labelsBuilder.append(value).append(", ");
            }
            // Cuts the trailing ", " from the last label; for labels Red and Blue the builder
            // holds "Red, Blue, " and this leaves "Red, Blue".
            filterSummary = labelsBuilder.substring(0, labelsBuilder.length() - 2);
            summaryHighlighted = true;
        }
        tvFilterName.setText(filterSection.label.toUpperCase());
        tvFilterSummary.setText(filterSummary);
        tvFilterSummary.setTextColor(summaryHighlighted ? this.selectedColor : this.unselectedColor);
        return view;
    }
}
