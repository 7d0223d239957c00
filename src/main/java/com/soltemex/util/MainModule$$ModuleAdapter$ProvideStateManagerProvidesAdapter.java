/*
 * Binds StateManager from two dependencies, the Bus and NetManager bindings, which attach looks up
 * by key and getDependencies reports. get passes their instances to
 * MainModule.provideStateManager. Building a StateManager therefore also pulls in NetManager and,
 * through it, TmeApi, RestAdapter and the Volley queue. Both fields are null until attach runs.
 */
package com.soltemex.util;

import com.soltemex.net.NetManager;
import com.soltemex.provider.StateManager;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MainModule$$ModuleAdapter$ProvideStateManagerProvidesAdapter extends Binding<StateManager>
    implements Provider<StateManager> {
  private final MainModule module;
  private Binding<Bus> bus;
  private Binding<NetManager> netManager;

  public MainModule$$ModuleAdapter$ProvideStateManagerProvidesAdapter(MainModule module) {
    super("com.soltemex.provider.StateManager", null, true, "com.soltemex.util.MainModule.provideStateManager()");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public void attach(Linker linker) {
    // The Bus key resolves to the same singleton that NetManager receives.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MainModule.class, getClass().getClassLoader());
    netManager = (Binding<NetManager>) linker.requestBinding("com.soltemex.net.NetManager", MainModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(netManager);
  }

  @Override
  public StateManager get() {
    return module.provideStateManager(bus.get(), netManager.get());
  }
}
