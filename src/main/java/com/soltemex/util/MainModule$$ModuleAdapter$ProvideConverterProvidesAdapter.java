/*
 * Binds Converter in the Dagger graph. attach looks up the ObjectMapper binding through the
 * linker, getDependencies reports it so graph checks see the edge, and get hands the resolved
 * mapper to MainModule.provideConverter. Calling get before attach would dereference a null mapper
 * field.
 */
package com.soltemex.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit.converter.Converter;

public final class MainModule$$ModuleAdapter$ProvideConverterProvidesAdapter extends Binding<Converter>
    implements Provider<Converter> {
  private final MainModule module;
  private Binding<ObjectMapper> mapper;

  public MainModule$$ModuleAdapter$ProvideConverterProvidesAdapter(MainModule module) {
    super("retrofit.converter.Converter", null, true, "com.soltemex.util.MainModule.provideConverter()");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public void attach(Linker linker) {
    mapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", MainModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Only provision dependencies exist here, so injectMembersBindings is left untouched.
    getBindings.add(mapper);
  }

  @Override
  public Converter get() {
    return module.provideConverter(mapper.get());
  }
}
