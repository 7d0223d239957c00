/*
 * Binds RestAdapter by linking the Server, Client and Converter bindings and feeding their
 * instances to MainModule.provideRestAdapter. attach resolves the three keys through the linker,
 * getDependencies reports them for graph validation, and get pulls them in parameter order. This
 * binding in turn feeds the TmeApi binding, so the base address, HTTP client and JSON converter
 * all reach TmeApi calls through here.
 */
package com.soltemex.util;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.Server;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class MainModule$$ModuleAdapter$ProvideRestAdapterProvidesAdapter extends Binding<RestAdapter>
    implements Provider<RestAdapter> {
  private final MainModule module;
  private Binding<Server> server;
  private Binding<Client> client;
  private Binding<Converter> converter;

  public MainModule$$ModuleAdapter$ProvideRestAdapterProvidesAdapter(MainModule module) {
    super("retrofit.RestAdapter", null, true, "com.soltemex.util.MainModule.provideRestAdapter()");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public void attach(Linker linker) {
    server = (Binding<Server>) linker.requestBinding("retrofit.Server", MainModule.class, getClass().getClassLoader());
    client = (Binding<Client>) linker.requestBinding("retrofit.client.Client", MainModule.class, getClass().getClassLoader());
    converter = (Binding<Converter>) linker.requestBinding("retrofit.converter.Converter", MainModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(server);
    getBindings.add(client);
    getBindings.add(converter);
  }

  @Override
  public RestAdapter get() {
    // attach must have run first, or these three fields are still null.
    return module.provideRestAdapter(server.get(), client.get(), converter.get());
  }
}
