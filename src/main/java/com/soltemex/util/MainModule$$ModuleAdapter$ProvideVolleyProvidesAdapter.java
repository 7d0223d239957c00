/*
 * Supplies the RequestQueue binding through MainModule.provideVolley, which builds a Volley queue
 * over an OkHttpStack. With no dependencies, only get is overridden.
 */
package com.soltemex.util;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class MainModule$$ModuleAdapter$ProvideVolleyProvidesAdapter extends Binding<RequestQueue>
    implements Provider<RequestQueue> {
  private final MainModule module;

  public MainModule$$ModuleAdapter$ProvideVolleyProvidesAdapter(MainModule module) {
    super("com.android.volley.RequestQueue", null, true, "com.soltemex.util.MainModule.provideVolley()");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public RequestQueue get() {
    return module.provideVolley();
  }
}
