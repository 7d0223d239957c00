/*
 * Callback that receives the position of the item that was selected.
 */
package com.soltemex.ui.util;

public interface SelectionListener {
    void onSelected(int position);
}
