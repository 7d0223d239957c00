/*
 * Registers MainModule with Dagger. The constructor hands over the injectable types and module
 * flags, getBindings fills a key-to-binding map with one provides adapter per MainModule method,
 * and newModule creates the module instance those adapters call. Keys are fully qualified class
 * names, and the adapters look each other up by the same strings when attached. A key here must
 * therefore match the one in that adapter's super call and in every requestBinding that asks for
 * it.
 */
package com.soltemex.util;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.util.Map;

public final class MainModule$$ModuleAdapter extends ModuleAdapter<MainModule> {
  /**
   * The members/ prefix is Dagger's key form for member injection. The 22 entries follow the
   * injects list on MainModule class for class and in the same order, so the two lists must change
   * together.
   */
  private static final String[] INJECTS = { "members/com.soltemex.ui.fragment.DetailsFragment", "members/com.soltemex.ui.fragment.FavoritesFragment", "members/com.soltemex.ui.fragment.HomeFragment", "members/com.soltemex.ui.fragment.RightDrawerFragment", "members/com.soltemex.ui.fragment.ThemesFragment", "members/com.soltemex.ui.activity.DelegateActivity", "members/com.soltemex.ui.activity.DetailsActivity", "members/com.soltemex.ui.activity.FavoritesActivity", "members/com.soltemex.ui.activity.HomeActivity", "members/com.soltemex.ui.activity.NotificationThemesActivity", "members/com.soltemex.ui.activity.ThemesActivity", "members/com.soltemex.ui.util.FavoriteAdapter", "members/com.soltemex.ui.util.ThemeAdapter", "members/com.soltemex.ui.fragment.FilterOptionsFragment", "members/com.soltemex.ui.util.ScreenshotsAdapter", "members/com.soltemex.ui.util.PopularAdapter", "members/com.soltemex.ui.util.ImagePagerAdapter", "members/com.soltemex.ui.activity.FullscreenImageActivity", "members/com.soltemex.util.networkfailure.NetworkFailureHandler", "members/com.soltemex.ui.activity.WebViewActivity", "members/com.soltemex.ui.activity.TagsActivity", "members/com.soltemex.ui.util.TagsAdapter" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public MainModule$$ModuleAdapter() {
    // After the arrays come overrides false, complete true to match complete = true on MainModule,
    // and library false.
    super(MainModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(Map<String, Binding<?>> map, MainModule module) {
    addBindings(map, module);
  }

  private void addBindings(Map<String, Binding<?>> map, MainModule module) {
    map.put("com.squareup.otto.Bus", new MainModule$$ModuleAdapter$ProvideBusProvidesAdapter(module));
    map.put("com.soltemex.net.NetManager", new MainModule$$ModuleAdapter$ProvideNetManagerProvidesAdapter(module));
    map.put("com.soltemex.provider.StateManager", new MainModule$$ModuleAdapter$ProvideStateManagerProvidesAdapter(module));
    map.put("com.squareup.okhttp.OkHttpClient", new MainModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter(module));
    map.put("com.squareup.picasso.Picasso", new MainModule$$ModuleAdapter$ProvidePicassoProvidesAdapter(module));
    map.put("com.fasterxml.jackson.databind.ObjectMapper", new MainModule$$ModuleAdapter$ProvideMapperProvidesAdapter(module));
    map.put("retrofit.converter.Converter", new MainModule$$ModuleAdapter$ProvideConverterProvidesAdapter(module));
    map.put("retrofit.Server", new MainModule$$ModuleAdapter$ProvideServerProvidesAdapter(module));
    map.put("retrofit.client.Client", new MainModule$$ModuleAdapter$ProvideClientProvidesAdapter(module));
    map.put("retrofit.RestAdapter", new MainModule$$ModuleAdapter$ProvideRestAdapterProvidesAdapter(module));
    map.put("com.lordaren.sdk.aggregator.api.TmeApi", new MainModule$$ModuleAdapter$ProvideTmeApiProvidesAdapter(module));
    map.put("com.android.volley.RequestQueue", new MainModule$$ModuleAdapter$ProvideVolleyProvidesAdapter(module));
  }

  @Override
  public MainModule newModule() {
    // MainModule keeps only static constants and has no constructor arguments, so a plain new is
    // enough.
    return new MainModule();
  }
}
