/*
 * Binds TmeApi by requesting the RestAdapter binding in attach and declaring it in
 * getDependencies. In get it hands the adapter to MainModule.provideTmeApi, which has the adapter
 * create the interface implementation. The restAdapter field is null until attach, so the linker
 * must attach before get.
 */
package com.soltemex.util;

import com.lordaren.sdk.aggregator.api.TmeApi;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class MainModule$$ModuleAdapter$ProvideTmeApiProvidesAdapter extends Binding<TmeApi>
    implements Provider<TmeApi> {
  private final MainModule module;
  private Binding<RestAdapter> restAdapter;

  public MainModule$$ModuleAdapter$ProvideTmeApiProvidesAdapter(MainModule module) {
    super("com.lordaren.sdk.aggregator.api.TmeApi", null, true, "com.soltemex.util.MainModule.provideTmeApi()");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public void attach(Linker linker) {
    restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", MainModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(restAdapter);
  }

  @Override
  public TmeApi get() {
    return module.provideTmeApi(restAdapter.get());
  }
}
