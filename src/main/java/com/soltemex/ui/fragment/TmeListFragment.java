/*
 * Declares a public list fragment type that inherits everything from BasicListFragment and adds
 * nothing.
 */
package com.soltemex.ui.fragment;

public class TmeListFragment extends BasicListFragment {
}
