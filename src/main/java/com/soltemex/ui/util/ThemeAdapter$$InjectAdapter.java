/*
 * Gives ThemeAdapter its Picasso instance from the Dagger graph. attach resolves the Picasso
 * binding through the linker, getDependencies lists it among the members-injection dependencies,
 * and injectMembers writes the bound value into the adapter's package-private field, which fails
 * if attach has not run first.
 */
package com.soltemex.ui.util;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<ThemeAdapter>} implementation which injects
 * {@link ThemeAdapter} fields annotated with {@code @Inject}.
 */
public final class ThemeAdapter$$InjectAdapter extends Binding<ThemeAdapter> implements MembersInjector<ThemeAdapter> {

	private Binding<Picasso> mPicasso;

	/** Creates a new instance of this binding. */
	public ThemeAdapter$$InjectAdapter() {
		// Registered under the adapter's members key, with no provides key and no singleton scope.
		super(null, "members/com.soltemex.ui.util.ThemeAdapter", false, ThemeAdapter.class);
	}

	@Override
	public void attach(Linker linker) {
		mPicasso = (Binding<Picasso>) linker.requestBinding(
      "com.squareup.picasso.Picasso", com.soltemex.ui.util.ThemeAdapter.class,
      getClass().getClassLoader());
	}

	@Override
	public void getDependencies(
      Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mPicasso);
	}

	@Override
	public void injectMembers(ThemeAdapter object) {
		object.mPicasso = mPicasso.get();
	}
}
