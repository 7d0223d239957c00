/*
 * Supplies the Server binding from MainModule.provideServer, which wraps the API base address.
 * There are no dependencies, so linking adds nothing and get calls the module directly.
 */
package com.soltemex.util;

import dagger.internal.Binding;

import javax.inject.Provider;

import retrofit.Server;

public final class MainModule$$ModuleAdapter$ProvideServerProvidesAdapter extends Binding<Server>
    implements Provider<Server> {
  private final MainModule module;

  public MainModule$$ModuleAdapter$ProvideServerProvidesAdapter(MainModule module) {
    super("retrofit.Server", null, true, "com.soltemex.util.MainModule.provideServer()");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public Server get() {
    return module.provideServer();
  }
}
