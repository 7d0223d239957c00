/*
 * Binds Client in the Dagger graph on top of the OkHttpClient binding. attach asks the linker for
 * that binding, getDependencies reports it, and get passes its instance into
 * MainModule.provideClient. attach must run before get, because the okHttpClient field stays null
 * until then.
 */
package com.soltemex.util;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit.client.Client;

public final class MainModule$$ModuleAdapter$ProvideClientProvidesAdapter extends Binding<Client>
    implements Provider<Client> {
  private final MainModule module;
  private Binding<OkHttpClient> okHttpClient;

  public MainModule$$ModuleAdapter$ProvideClientProvidesAdapter(MainModule module) {
    // The key is the class name, true declares a singleton to match @Singleton, and the last
    // argument names the module method that requires this binding.
    super("retrofit.client.Client", null, true, "com.soltemex.util.MainModule.provideClient()");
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
  public Client get() {
    return module.provideClient(okHttpClient.get());
  }
}
