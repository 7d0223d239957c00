/*
 * Fills a BasicFragment's Bus and StateManager fields for Dagger, then passes the same object to
 * the SherlockFragment members binding so inherited fields are filled too. The linker must call
 * attach first to resolve all three bindings by key. get and injectMembers read those fields, so
 * they depend on attach having run.
 */
package com.soltemex.ui.fragment;

import com.actionbarsherlock.app.SherlockFragment;
import com.soltemex.provider.StateManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BasicFragment$$InjectAdapter extends Binding<BasicFragment> implements Provider<BasicFragment>, MembersInjector<BasicFragment> {
  private Binding<Bus> busBinding;
  private Binding<StateManager> stateManagerBinding;
  private Binding<com.actionbarsherlock.app.SherlockFragment> supertype;

  public BasicFragment$$InjectAdapter() {
    // NOT_SINGLETON makes each get call build a new fragment instead of reusing one.
    super("com.soltemex.ui.fragment.BasicFragment", "members/com.soltemex.ui.fragment.BasicFragment", NOT_SINGLETON, BasicFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BasicFragment.class, getClass().getClassLoader());
    stateManagerBinding = (Binding<StateManager>) linker.requestBinding("com.soltemex.provider.StateManager", BasicFragment.class, getClass().getClassLoader());
    supertype = (Binding<SherlockFragment>) linker.requestBinding("members/com.actionbarsherlock.app.SherlockFragment", BasicFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(stateManagerBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BasicFragment get() {
    BasicFragment result = new BasicFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BasicFragment object) {
    object.bus = busBinding.get();
    object.stateManager = stateManagerBinding.get();
    // Superclass members are injected last, after bus and stateManager are assigned.
    supertype.injectMembers(object);
  }

}
