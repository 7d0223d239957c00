/*
 * Binds Picasso in the Dagger graph on top of the OkHttpClient binding. attach obtains that
 * binding from the linker, getDependencies declares it, and get passes its instance to
 * MainModule.providePicasso. Because the Client and Picasso bindings request the same singleton
 * OkHttpClient key, image loading and REST calls end up on one client.
 */
package com.soltemex.util;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MainModule$$ModuleAdapter$ProvidePicassoProvidesAdapter extends Binding<Picasso>
    implements Provider<Picasso> {
  private final MainModule module;
  private Binding<OkHttpClient> okHttpClient;

  public MainModule$$ModuleAdapter$ProvidePicassoProvidesAdapter(MainModule module) {
    super("com.squareup.picasso.Picasso", null, true, "com.soltemex.util.MainModule.providePicasso()");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public void attach(Linker linker) {
    okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", MainModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(okHttpClient);
  }

  @Override
  public Picasso get() {
    return module.providePicasso(okHttpClient.get());
  }
}
