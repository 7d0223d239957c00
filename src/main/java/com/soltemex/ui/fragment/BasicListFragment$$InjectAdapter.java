/*
 * Fills a BasicListFragment's Bus and StateManager fields for Dagger, then passes the same object
 * to the SherlockListFragment members binding so inherited fields are filled too. The linker must
 * call attach first to resolve all three bindings by key. get and injectMembers read those fields,
 * so they depend on attach having run.
 */
package com.soltemex.ui.fragment;

import com.actionbarsherlock.app.SherlockListFragment;
import com.soltemex.provider.StateManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BasicListFragment$$InjectAdapter extends Binding<BasicListFragment> implements Provider<BasicListFragment>, MembersInjector<BasicListFragment> {
  private Binding<Bus> busBinding;
  private Binding<StateManager> stateManagerBinding;
  private Binding<com.actionbarsherlock.app.SherlockListFragment> supertype;

  public BasicListFragment$$InjectAdapter() {
    // NOT_SINGLETON makes each get call build a new list fragment instead of reusing one.
    super("com.soltemex.ui.fragment.BasicListFragment", "members/com.soltemex.ui.fragment.BasicListFragment", NOT_SINGLETON, BasicListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BasicListFragment.class, getClass().getClassLoader());
    stateManagerBinding = (Binding<StateManager>) linker.requestBinding("com.soltemex.provider.StateManager", BasicListFragment.class, getClass().getClassLoader());
    supertype = (Binding<SherlockListFragment>) linker.requestBinding("members/com.actionbarsherlock.app.SherlockListFragment", BasicListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(stateManagerBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BasicListFragment get() {
    BasicListFragment result = new BasicListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BasicListFragment object) {
    object.bus = busBinding.get();
    object.stateManager = stateManagerBinding.get();
    // Superclass members are injected last, after bus and stateManager are assigned.
    supertype.injectMembers(object);
  }

}
