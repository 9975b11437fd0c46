/*
 * Builds one shared Retrofit for the app's APIs and hands out one cached proxy per service
 * interface. On first use, the constructor reloads cookies saved in preferences into cookieStore.
 * After that, the cookie jar keeps memory and preferences in step under the cookieStore lock.
 * Every request passes through redirect, and serverUrl applies the same rewrite to web page
 * addresses.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.community.ForumService;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static final String BASE_URL = "https://api.znj.example/";
    /** The setting that points every request at another server, e.g. "http://127.0.0.1:8080". */
    public static final String SERVER_PROPERTY = "znj.server";

    /**
     * Built by the first getInstance call, under the class lock.
     */
    private static RetrofitManager instance;

    /**
     * Maps each host to the cookies sent to it. Its monitor also guards every cookie read and
     * write after construction.
     */
    private final Map<String, List<Cookie>> cookieStore = new HashMap<>();
    private final Retrofit retrofit;
    /**
     * Proxies already created, keyed by interface, so each getter returns the same object on later
     * calls.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();

    /** The cookie jar's cookies kept across restarts: host -> its cookies, one a line. */
    private static SharedPreferences cookiePrefs() {
        return ZNJApplication.getInstance().getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    private RetrofitManager() {
        // Each saved entry maps a host to its cookies, one per line as saveFromResponse wrote
        // them, and each line is parsed against an http URL of that host. Lines Cookie.parse
        // rejects are dropped, and split drops the trailing empty line left by the final newline.
        for (Map.Entry<String, ?> e : cookiePrefs().getAll().entrySet()) {
            List<Cookie> cookies = new ArrayList<>();
            for (String line : String.valueOf(e.getValue()).split("\n")) {
                Cookie c = Cookie.parse(HttpUrl.get("http://" + e.getKey() + "/"), line);
                if (c != null) cookies.add(c);
            }
            cookieStore.put(e.getKey(), cookies);
        }
        // The client waits 15 seconds to connect and 20 seconds to read, and its interceptor
        // passes each request through redirect before sending it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Each response replaces the host's whole list and rewrites the host's
                        // saved entry as one toString line per cookie, which the constructor can
                        // parse back.
                        synchronized (cookieStore) {
                            cookieStore.put(url.host(), new ArrayList<>(cookies));
                            StringBuilder lines = new StringBuilder();
                            for (Cookie c : cookies) lines.append(c).append('\n');
                            cookiePrefs().edit().putString(url.host(), lines.toString()).apply();
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // While LoginManager says no cookie is needed, requests go out without
                        // cookies, but the stored cookies are kept.
                        if (!LoginManager.isNeedAttachCookie()) {
                            return new ArrayList<Cookie>();
                        }
                        synchronized (cookieStore) {
                            List<Cookie> cookies = cookieStore.get(url.host());
                            return cookies != null ? cookies : new ArrayList<Cookie>();
                        }
                    }
                })
                .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Rewrites scheme, host and port of a request to the server the setting names, if any. */
    static Request redirect(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return request;
        }
        // Only scheme, host and port come from the setting, while the path and query stay. A
        // malformed setting makes HttpUrl.get throw for each request.
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).header("X-Orig-Host", request.url().host()).build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T service(Class<T> cls) {
        Object s = services.get(cls);
        if (s == null) {
            s = retrofit.create(cls);
            services.put(cls, s);
        }
        return (T) s;
    }

    /**
     * Clears memory and preferences together under the cookie lock, so no cookies are sent until a
     * response sets new ones.
     */
    public void clearCookies() {
        synchronized (cookieStore) {
            cookieStore.clear();
            cookiePrefs().edit().clear().apply();
        }
    }

    public ApiService getApiService() {
        return service(ApiService.class);
    }

    public UserService getUserService() {
        return service(UserService.class);
    }

    public com.evmetro.znj.main.model.NewsService getNewsService() {
        return service(com.evmetro.znj.main.model.NewsService.class);
    }

    /** A web page's address rewritten as requests are (see redirect), for the web screen. */
    public static String serverUrl(String url) {
        HttpUrl u = HttpUrl.parse(url);
        // An address HttpUrl cannot parse is returned unchanged. Otherwise a throwaway request
        // carries it through redirect, so the rules stay identical to those for requests.
        return u == null ? url : redirect(new Request.Builder().url(u).build()).url().toString();
    }

    public ForumService getForumService() {
        return service(ForumService.class);
    }

    public com.evmetro.znj.locallife.LocalLifeService getLocalLifeService() {
        return service(com.evmetro.znj.locallife.LocalLifeService.class);
    }

    public com.evmetro.znj.mine.wallet.WalletService getWalletService() {
        return service(com.evmetro.znj.mine.wallet.WalletService.class);
    }

    public com.evmetro.znj.auction.AuctionService getAuctionService() {
        return service(com.evmetro.znj.auction.AuctionService.class);
    }

    public com.evmetro.znj.zjfm.net.ZJServerice getZJService() {
        return service(com.evmetro.znj.zjfm.net.ZJServerice.class);
    }
}
