/*
 * Scrolls the themes fragment's list back to its first row when run, and does nothing while mList
 * is null.
 */
package com.soltemex.ui.fragment;

class ResetSelectionRunnable implements Runnable
{
	final ThemesFragment themesFragment;


	ResetSelectionRunnable(final ThemesFragment themesFragment)
	{
		this.themesFragment = themesFragment;
	}


	@Override
	public void run()
	{
		if (themesFragment.mList != null)
		{
			themesFragment.mList.setSelection(0);
		}
	}
}
