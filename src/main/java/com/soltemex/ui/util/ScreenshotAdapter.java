/*
 * Shows the options of one filter as swatch images, taken from the shared SwatchBitmapCache by
 * option label. Which image is shown depends on whether AggregatorClient holds the option's id
 * under filterId. The cache has to be filled by loadSwatches first, or the images come back null.
 */
package com.soltemex.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.response.AggregatorResponse;
import com.lordaren.sdk.aggregator.response.FilterOption;
import com.tmestudios.timmy.R;

import java.util.List;

public class ScreenshotAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private AggregatorResponse settings;
    private int layoutId;
    private List<FilterOption> options;
    private String filterId;

    /**
     * settings is stored but never read by this adapter.
     */
    public ScreenshotAdapter(Context context, int layoutId, List<FilterOption> options, AggregatorResponse settings, String filterId) {
        this.layoutId = layoutId;
        this.options = options;
        this.inflater = LayoutInflater.from(context);
        this.settings = settings;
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

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = this.inflater.inflate(this.layoutId, null);
        } else {
            view = convertView;
        }
        ImageView ivScreenshot = (ImageView) view.findViewById(R.id.screenshot);
        FilterOption filterOption = this.options.get(position);
        boolean itemIsSelected = AggregatorClient.hasFilter(this.filterId, filterOption.id);
        SwatchBitmapCache instance = SwatchBitmapCache.getInstance();
        // A selected option gets the swatch with the check mark and an unselected one gets the
        // bordered swatch.
        ivScreenshot.setImageBitmap(instance.getBitmap(itemIsSelected, filterOption.label));
        return view;
    }
}
