/*
 * Holds the images loaded so far for a paged list, together with a total count and a page size.
 * addItems replaces or extends the list as pages arrive, and isNearEnd tells the caller when to
 * request the next page.
 */
package com.soltemex.ui.util;

import com.soltemex.util.ApiClient;
import com.lordaren.sdk.aggregator.response.ImageSet;

import java.util.List;

public class PagedList {
    private List<ImageSet> items;
    private int pageSize = 30;
    private int totalCount = 0;

    public PagedList(List<ImageSet> items) {
        this.items = items;
    }

    /**
     * The list starts null, so getItem, getItemCount and isNearEnd need addItems to run first.
     */
    public static PagedList createEmpty() {
        return new PagedList(null);
    }

    public void addItems(int fromIndex, List<ImageSet> items) {
        // pages that start inside the already loaded range are ignored
        if (fromIndex <= 0 || this.items == null || this.items.size() <= fromIndex) {
            // Index 0, or an empty or missing list, replaces the contents; otherwise the page is
            // appended to the existing list object.
            if (this.items == null || this.items.size() == 0 || fromIndex == 0) {
                this.items = items;
            } else {
                this.items.addAll(items);
            }
            // Resets totalCount to the loaded size, so it replaces any value given to
            // setTotalCount.
            this.totalCount = this.items.size();
        }
    }

    public boolean isNearEnd(int itemIndex) {
        // With 30 items and a load-ahead count of 5, indexes 25 and above count as near the end.
        return itemIndex >= this.items.size() - ApiClient.getLoadAheadCount(itemIndex);
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public ImageSet getItem(int position) {
        return this.items.get(position);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
