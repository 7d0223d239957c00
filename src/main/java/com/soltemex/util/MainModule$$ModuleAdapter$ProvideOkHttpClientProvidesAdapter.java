/*
 * Supplies the OkHttpClient binding by calling MainModule.provideOkHttpClient, which builds the
 * client with TLS, timeouts and a disk cache. It has no dependencies, so only get is overridden.
 */
package com.soltemex.util;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class MainModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter extends Binding<OkHttpClient>
    implements Provider<OkHttpClient> {
  private final MainModule module;

  public MainModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter(MainModule module) {
    super("com.squareup.okhttp.OkHttpClient", null, true, "com.soltemex.util.MainModule.provideOkHttpClient()");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public OkHttpClient get() {
    return module.provideOkHttpClient();
  }
}
