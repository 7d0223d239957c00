/*
 * Exposes MainModule.provideBus to the Dagger graph as the binding for the Bus key. It has no
 * dependencies, so it needs no attach step, and get simply calls the module.
 */
package com.soltemex.util;

import com.squareup.otto.Bus;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class MainModule$$ModuleAdapter$ProvideBusProvidesAdapter extends Binding<Bus>
    implements Provider<Bus> {
  private final MainModule module;

  public MainModule$$ModuleAdapter$ProvideBusProvidesAdapter(MainModule module) {
    super("com.squareup.otto.Bus", null, true, "com.soltemex.util.MainModule.provideBus()");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public Bus get() {
    return module.provideBus();
  }
}
