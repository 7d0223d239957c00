/*
 * Builds the application's networking, JSON and event objects for Dagger, each as a singleton. One
 * OkHttpClient, set up with TLS, timeouts and a disk cache, backs both Retrofit through OkClient
 * and Picasso through OkHttpDownloader. The Retrofit chain runs ObjectMapper into
 * JacksonConverter, then Server, Client and Converter into RestAdapter, which creates TmeApi.
 * NetManager combines the Bus, TmeApi and a Volley queue, and StateManager sits on the Bus and
 * NetManager.
 */
package com.soltemex.util;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.soltemex.callback.JacksonConverter;
import com.soltemex.net.NetManager;
import com.soltemex.callback.OkHttpStack;
import com.soltemex.provider.StateManager;
import com.soltemex.ui.activity.DelegateActivity;
import com.soltemex.ui.activity.DetailsActivity;
import com.soltemex.ui.activity.FavoritesActivity;
import com.soltemex.ui.activity.FullscreenImageActivity;
import com.soltemex.ui.activity.HomeActivity;
import com.soltemex.ui.activity.NotificationThemesActivity;
import com.soltemex.ui.activity.TagsActivity;
import com.soltemex.ui.activity.ThemesActivity;
import com.soltemex.ui.activity.WebViewActivity;
import com.soltemex.ui.fragment.DetailsFragment;
import com.soltemex.ui.fragment.FavoritesFragment;
import com.soltemex.ui.fragment.FilterOptionsFragment;
import com.soltemex.ui.fragment.HomeFragment;
import com.soltemex.ui.fragment.RightDrawerFragment;
import com.soltemex.ui.fragment.ThemesFragment;
import com.soltemex.ui.util.FavoriteAdapter;
import com.soltemex.ui.util.ImagePagerAdapter;
import com.soltemex.ui.util.PopularAdapter;
import com.soltemex.ui.util.ScreenshotsAdapter;
import com.soltemex.ui.util.TagsAdapter;
import com.soltemex.ui.util.ThemeAdapter;
import com.soltemex.util.networkfailure.NetworkFailureHandler;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanbebex.utils.ui.BasicApplication;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.lordaren.sdk.aggregator.api.TmeApi;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;

import retrofit.RestAdapter;
import retrofit.Server;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;

/**
 * Dagger module for Application scope dependencies.
 * 
 */
@Module(injects = { 
		DetailsFragment.class,
		FavoritesFragment.class,
		HomeFragment.class,
		RightDrawerFragment.class,
		ThemesFragment.class,
		DelegateActivity.class,
		DetailsActivity.class,
		FavoritesActivity.class,
		HomeActivity.class,
		NotificationThemesActivity.class,
		ThemesActivity.class,
		FavoriteAdapter.class,
		ThemeAdapter.class,
		FilterOptionsFragment.class,
		ScreenshotsAdapter.class,
		PopularAdapter.class,
		ImagePagerAdapter.class,
		FullscreenImageActivity.class,
		NetworkFailureHandler.class,
		WebViewActivity.class,
		TagsActivity.class,
		TagsAdapter.class
}, complete = true)
public final class MainModule {
	
	private static final String CACHE_DIR = "tme-cache";
	// 100 * 1024 * 1024 = 104,857,600 bytes, which fits in an int.
	private static final int    DISK_CACHE_SIZE = 100 * 1024 * 1024;
	private static final int    READ_TIMEOUT_MILLIS = 20 * 1000; // 20s
    private static final int    CONNECT_TIMEOUT_MILLIS = 15 * 1000; // 15s
	
    
    // This method is static, so it needs no module instance; provideOkHttpClient delegates here.
    static OkHttpClient createOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();

        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers, trust managers and random source makes JSSE use the
            // platform defaults for each.
            sslContext.init(null, null, null);
        } catch (GeneralSecurityException e) {
            throw new AssertionError(); // The system has no TLS. Just give up.
        }
        okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
        
        // A connect slower than 15,000 ms or a read gap over 20,000 ms ends the call with an
        // IOException.
        okHttpClient.setConnectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        
        
        try {
            // The cache folder is built under the external cache directory of the context
            // BasicApplication returns, and created on first use.
            final File cacheDir = new File(BasicApplication.getContext().getExternalCacheDir(), CACHE_DIR);
            if( !cacheDir.exists() ) {
                cacheDir.mkdirs();
            }
            // A failure here is caught below, so the client is still returned with TLS and
            // timeouts set, just without a response cache.
            okHttpClient.setResponseCache(new com.squareup.okhttp.HttpResponseCache( cacheDir, DISK_CACHE_SIZE));
        } catch (IOException e) {
            // no disk cache then
        }
        
        return okHttpClient;
    }

	@Provides @Singleton Bus provideBus() {
		return new Bus();
	}

	@Provides @Singleton NetManager provideNetManager(final Bus bus, final TmeApi tmeApi,
			final RequestQueue volleyQueue) {
		return new NetManager(bus, tmeApi, volleyQueue);
	}
	
	@Provides @Singleton
    Client provideClient(final OkHttpClient httpClient) {
        // Retrofit requests go through the shared OkHttpClient, so they get its timeouts and disk
        // cache.
        return new OkClient(httpClient);
    }
	
	@Provides @Singleton
    OkHttpClient provideOkHttpClient() {
        return createOkHttpClient();
    }

	@Provides @Singleton
    Picasso providePicasso(final OkHttpClient httpClient) {
        
        // Image fetches use the same OkHttpClient, so they share its timeouts and response cache
        // with Retrofit.
        OkHttpDownloader downloader = new OkHttpDownloader( httpClient );

        return new Picasso.Builder(BasicApplication.getContext()).downloader(downloader).listener(new PicassoFailureListener(this))
                .debugging(false)
                .build();

    }
	
	@Provides @Singleton
	RestAdapter provideRestAdapter(final Server server, final Client client, final Converter converter) {
		RestAdapter r = new RestAdapter.Builder().setClient(client).setServer(server).setConverter(converter).build();
		// The log level is set on the built adapter. NONE suppresses Retrofit's request and
		// response logging.
		r.setLogLevel(RestAdapter.LogLevel.NONE);

		return r;
	}
	
	@Provides @Singleton
	Server provideServer() {
		// The base address passes through ApiClient.apiUrl first, and whatever string that returns
		// becomes the root for every TmeApi path.
		return new Server(ApiClient.apiUrl("https://prod-api.timmystudios.com/"));
	}
	
	@Provides @Singleton TmeApi provideTmeApi(final RestAdapter r) {
		// create returns a proxy implementing TmeApi whose methods become HTTP calls against the
		// Server root through the Client and Converter.
		return r.create(TmeApi.class);
	}
	
	@Provides @Singleton
	RequestQueue provideVolley() {
		// Volley.newRequestQueue creates and starts the queue over an OkHttpStack. VolleyLog.DEBUG
		// below is a static flag, so it silences debug logging for every Volley queue in the
		// process.
		RequestQueue r = Volley.newRequestQueue(BasicApplication.getContext(), new OkHttpStack());

		// turn off Volley's debug logging
		VolleyLog.DEBUG = false;
		return r;
	}
	
	@Provides @Singleton
    ObjectMapper provideMapper() {
		
    	// This mapper also reaches Retrofit through provideConverter. With the setting below, a
    	// JSON body holding a key the target class lacks still deserializes, and that key is
    	// dropped.
    	ObjectMapper result = new ObjectMapper();
        
        // Ignore JSON properties that have no matching field
        result.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return result;
    }
	
	@Provides @Singleton
	Converter provideConverter(final ObjectMapper mapper) {
		return new JacksonConverter(mapper);
	}
	
	@Provides @Singleton
	StateManager provideStateManager(final Bus bus, final NetManager repo) {
		// StateManager gets the same Bus singleton that NetManager holds, plus that NetManager
		// itself.
		return new StateManager(bus, repo);
	}
	
}
