/*
 * Supplies the ObjectMapper binding by calling MainModule.provideMapper. With no dependencies it
 * overrides only get, so nothing has to be linked before use.
 */
package com.soltemex.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class MainModule$$ModuleAdapter$ProvideMapperProvidesAdapter extends Binding<ObjectMapper>
    implements Provider<ObjectMapper> {
  private final MainModule module;

  public MainModule$$ModuleAdapter$ProvideMapperProvidesAdapter(MainModule module) {
    // A null members key means this binding performs no member injection.
    super("com.fasterxml.jackson.databind.ObjectMapper", null, true, "com.soltemex.util.MainModule.provideMapper()");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public ObjectMapper get() {
    return module.provideMapper();
  }
}
