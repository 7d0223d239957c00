/*
 * Supplies TagsAdapter with its Picasso instance through Dagger's object graph. attach asks the
 * linker for the Picasso binding, getDependencies reports it as a members dependency, and
 * injectMembers copies its value into the adapter's field, so attach must run before
 * injectMembers.
 */
package com.soltemex.ui.util;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<TagsAdapter>} implementation which injects
 * {@link TagsAdapter} fields annotated with {@code @Inject}.
 */
public final class TagsAdapter$$InjectAdapter extends Binding<TagsAdapter> implements MembersInjector<TagsAdapter> {

	private Binding<Picasso> mPicasso;

	/** Creates a new instance of this binding. */
	public TagsAdapter$$InjectAdapter() {
		// Keyed as a members binding with no provides key and not a singleton.
		super(null, "members/com.soltemex.ui.util.TagsAdapter", false, TagsAdapter.class);
	}

	@Override
	public void attach(Linker linker) {
		mPicasso = (Binding<Picasso>) linker.requestBinding(
      "com.squareup.picasso.Picasso", com.soltemex.ui.util.TagsAdapter.class,
      getClass().getClassLoader());
	}

	@Override
	public void getDependencies(
      Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mPicasso);
	}

	@Override
	public void injectMembers(TagsAdapter object) {
		object.mPicasso = mPicasso.get();
	}
}
