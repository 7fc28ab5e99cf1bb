package com.velbevio.network;

import android.os.Handler;
import android.os.Looper;

import com.velbevio.utilities.ConstantsUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the Retrofit instance for ApiService. The base URL is ConstantsUtils.WebServicePath unless
 * the system property "api.url" names another one; the instance is built again only when that URL
 * changes.
 */
public class ApiClient {

    private static Retrofit retrofit = null;
    private static String baseUrl = null;

    /**
     * Synchronized so two threads cannot build instances for different URLs at the same time.
     */
    public static synchronized Retrofit getClient() {
        // Read on every call, so setting the property takes effect on the next call. Retrofit
        // rejects a base URL that does not end in "/".
        String url = System.getProperty("api.url", ConstantsUtils.WebServicePath);
        // Services created before the URL changed keep using the old instance and the old base
        // URL.
        if (retrofit == null || !url.equals(baseUrl)) {
            // Callbacks are posted to the main thread, as Retrofit does on a device, so they may
            // touch views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            // Stored only after build succeeds, so a rejected URL leaves the previous instance and
            // URL in place.
            baseUrl = url;
        }
        return retrofit;
    }
}
