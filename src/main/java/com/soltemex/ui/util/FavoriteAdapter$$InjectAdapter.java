/*
 * Fills FavoriteAdapter's injected Picasso field for Dagger. attach asks the Linker for the
 * Picasso binding, and getDependencies reports that binding as a member dependency. injectMembers
 * then copies its current value into mPicasso, so attach has to run before injectMembers.
 */
package com.soltemex.ui.util;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FavoriteAdapter$$InjectAdapter extends Binding<FavoriteAdapter>
  implements MembersInjector<FavoriteAdapter>
{
  private Binding<Picasso> mPicasso;

  public FavoriteAdapter$$InjectAdapter()
  {
    // With no provide key, this binding only fills fields of adapters built elsewhere and never
    // constructs one itself.
    super(null, "members/com.soltemex.ui.util.FavoriteAdapter", false, FavoriteAdapter.class);
  }

  @Override
  public void attach(Linker linker)
  {
    this.mPicasso = ((Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", FavoriteAdapter.class, getClass().getClassLoader()));
  }

  @Override
  public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies)
  {
    memberDependencies.add(this.mPicasso);
  }

  @Override
  public void injectMembers(FavoriteAdapter adapter)
  {
    adapter.mPicasso = this.mPicasso.get();
  }
}
