/*
 * Binds NetManager by linking three dependencies, Bus, TmeApi and RequestQueue, and passing their
 * instances to MainModule.provideNetManager. attach requests each binding by its class-name key,
 * getDependencies lists the same three so the graph can be validated, and get resolves them in
 * parameter order. The fields are null until attach runs, so the linker must attach before any
 * get.
 */
package com.soltemex.util;

import com.android.volley.RequestQueue;
import com.soltemex.net.NetManager;
import com.squareup.otto.Bus;
import com.lordaren.sdk.aggregator.api.TmeApi;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MainModule$$ModuleAdapter$ProvideNetManagerProvidesAdapter extends Binding<NetManager>
    implements Provider<NetManager> {
  private final MainModule module;
  private Binding<Bus> bus;
  private Binding<TmeApi> tmeApi;
  private Binding<RequestQueue> volleyQueue;

  public MainModule$$ModuleAdapter$ProvideNetManagerProvidesAdapter(MainModule module) {
    super("com.soltemex.net.NetManager", null, true, "com.soltemex.util.MainModule.provideNetManager()");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified class name, the same string addBindings uses when it
    // registers the providing binding.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MainModule.class, getClass().getClassLoader());
    tmeApi = (Binding<TmeApi>) linker.requestBinding("com.lordaren.sdk.aggregator.api.TmeApi", MainModule.class, getClass().getClassLoader());
    volleyQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", MainModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(tmeApi);
    getBindings.add(volleyQueue);
  }

  @Override
  public NetManager get() {
    return module.provideNetManager(bus.get(), tmeApi.get(), volleyQueue.get());
  }
}
