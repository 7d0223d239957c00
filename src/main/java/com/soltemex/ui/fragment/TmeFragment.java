/*
 * Declares a public fragment type that inherits everything from BasicFragment and adds nothing.
 */
package com.soltemex.ui.fragment;

public class TmeFragment extends BasicFragment {
}
