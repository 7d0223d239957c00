/*
 * Package-private enum naming two states, Show and Hide.
 */
package com.soltemex.ui.fragment;

enum ShowHideState {
	Show,
	Hide;
}
