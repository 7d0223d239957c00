/*
 * Forwards every click on the view it is attached to straight to ThemesFragment.onBtnReset on the
 * fragment given at construction.
 */
package com.soltemex.ui.fragment;

import android.view.View;

final class ThemesResetClickListener implements View.OnClickListener
{
	final ThemesFragment themesFragment;


	ThemesResetClickListener(final ThemesFragment themesFragment)
	{
		this.themesFragment = themesFragment;
	}


	@Override
	public void onClick(final View v)
	{
		themesFragment.onBtnReset();
	}
}
