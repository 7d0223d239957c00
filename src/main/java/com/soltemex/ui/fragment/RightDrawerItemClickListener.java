/*
 * Opens the filter options pane for the tapped row in a second right drawer, then toggles the
 * drawer.
 */
package com.soltemex.ui.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.tmestudios.timmy.R;

class RightDrawerItemClickListener implements AdapterView.OnItemClickListener {
    final RightDrawerFragment fragment;

    RightDrawerItemClickListener(final RightDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The container is checked first. A fragment already in it is replaced, and an empty
        // container gets an add.
        final boolean rightDrawerAdded = this.fragment.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.right_drawer2) != null;
        // The position becomes the argument of the new options fragment. The fragment keeps this
        // instance in filterFragment.
        this.fragment.filterFragment = FilterOptionsFragment.newInstance(position);
        final FragmentTransaction ft = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        if (rightDrawerAdded) {
            ft.replace(R.id.right_drawer2, this.fragment.filterFragment);
        } else {
            ft.add(R.id.right_drawer2, this.fragment.filterFragment);
        }
        // commit schedules the transaction rather than running it at once.
        ft.commit();
        this.fragment.toggleDrawer();
    }
}
