/*
 * Builds one shared Retrofit client whose OkHttp stack is put together once from values read out
 * of ComSPHelper. Requests pass through the interceptors in the order they were added: common
 * headers, an optional swappable request policy, dispatch timing, debug-only body logging, and
 * then the custom cache and response-replacing interceptors. After construction, only the policy
 * can change, through setApiRequestPolicy. Callers get the instance from getInstance and then call
 * createService to obtain implementations of API interfaces.
 */
package com.lorranex.cloudgame.common.network;

import com.lorranex.cloudgame.common.network.Converter.ComGsonConverterFactory;
import com.lorranex.cloudgame.common.network.cache.HttpRequestCacheUtils;
import com.lorranex.cloudgame.common.network.interceptor.HttpCacheCustomInterceptor;
import com.lorranex.cloudgame.common.network.interceptor.HttpCommonInterceptor;
import com.lorranex.cloudgame.common.network.interceptor.HttpLogInterceptor;
import com.lorranex.cloudgame.common.network.interceptor.HttpReplaceResponseInterceptor;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitServiceManager {
    private static final int DEFAULT_TIME_OUT = 15; // 连接超时时间(秒)
    /**
     * Used for both the write and read timeouts, while the connect timeout uses DEFAULT_TIME_OUT.
     */
    private static final int DEFAULT_READ_TIME_OUT = 20;

    private Retrofit mRetrofit;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile RetrofitServiceManager retrofitServiceManager;

    private static String strBaseUrl = "";
    private static String versionCode = "";
    /**
     * Volatile so a policy set on one thread is seen by requests running on OkHttp threads without
     * locking.
     */
    private static volatile Interceptor apiRequestPolicy;
    private static String strDevice ="";
    private static String strAppID ="";
    private static String strToken ="";
    private static String strChannel ="";



    /**
     * The first call runs the constructor, which reads the stored settings, and later calls return
     * that same instance, so settings changed afterwards do not reach its headers, base URL or
     * logging flag.
     */
    public static RetrofitServiceManager getInstance() {
        if (retrofitServiceManager == null) {
            synchronized (RetrofitServiceManager.class) {
                if (retrofitServiceManager == null) {
                    retrofitServiceManager = new RetrofitServiceManager();

                }
            }
        }
        return retrofitServiceManager;
    }


    static Response timingIntercept(Interceptor.Chain chain) throws IOException {
        // The timing object comes from the request's tag, and a request without a ComRequestTiming
        // tag passes through unmarked.
        ComRequestTiming timing = chain.request().tag(ComRequestTiming.class);
        if (timing != null) {
            timing.markDispatched();
        }
        return chain.proceed(chain.request());
    }

    static Response policyIntercept(Interceptor.Chain chain) throws IOException {
        // Reading the volatile field once into a local keeps the null check and the call on the
        // same policy, even if another thread swaps it in between.
        Interceptor policy = apiRequestPolicy;
        // With no policy set, the request simply continues; a policy that answers without calling
        // proceed stops the chain before timing is recorded.
        return policy == null ? chain.proceed(chain.request()) : policy.intercept(chain);
    }

    public static void setApiRequestPolicy(Interceptor policy) {
        apiRequestPolicy = policy;
    }


    private RetrofitServiceManager() {

        // These values are copied into the static fields each time the constructor runs, and the
        // header values below are taken from them at that moment.
        strBaseUrl = ComSPHelper.getSPComBaseUrl();
        versionCode = ComSPHelper.getVersionCode();
        strDevice = ComSPHelper.getComDeviceId();
        strAppID = ComSPHelper.getSpComClientAppId();
        strToken = ComSPHelper.getSPComToken();
        strChannel = ComSPHelper.getChannel();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        // 设置缓存
        builder.cache(new Cache(HttpRequestCacheUtils.getCacheFilePath(ComBaseUtils.getAppContext(), "httpCache"), 20 * 1024 * 1024));

        // Application interceptors run in the order they are added, so these fixed headers are
        // attached before the policy and timing steps see the request.
        builder.addInterceptor(
                new HttpCommonInterceptor.Builder()
                        .addHeaderParams("Authorization",strToken)
                        .addHeaderParams("App-Id",strAppID)
                        .addHeaderParams("App-Channel",strChannel)
                        .addHeaderParams("Device-Id",strDevice)
                        .addHeaderParams("Device-TYPE","android")
                        .addHeaderParams("Version-Code",versionCode)
                        .addHeaderParams("Content-Type", "application/json;charset=utf-8")
                        .build());

        // The request policy runs before the dispatch time is recorded.
        builder.addInterceptor(chain -> policyIntercept(chain));
        // Placed after the policy so the dispatch mark is set only on requests the policy lets
        // through.
        builder.addInterceptor(chain -> timingIntercept(chain));

        // 日志
        boolean isDebug = ComSPHelper.getSPComLogDebug();
        // Body-level logging is added only when the stored debug flag is on, and it sits after
        // timing, so it logs the request as dispatched further down the chain.
        if (isDebug) {
            HttpLoggingInterceptor logging ;
            logging = new HttpLoggingInterceptor(new HttpLogInterceptor());
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        // ===== 自定义缓存策略
        builder.addInterceptor(new HttpCacheCustomInterceptor());
        // Added last, so among these interceptors it sits closest to the network and is the first
        // to handle the response on its way back.
        builder.addInterceptor(new HttpReplaceResponseInterceptor());

        // Retrofit parses the base URL here, so an unparsable stored value makes the constructor,
        // and with it getInstance, throw.
        mRetrofit = new Retrofit.Builder().client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ComGsonConverterFactory.create())
                .baseUrl(strBaseUrl)
                .build();

    }



    /**
     * 通过动态代理实例化具体的ApiService接口（相当于按照传入的serviceClass生成了一个实现类）
     *
     * @param serviceClass 一个类（接口）
     * @param <T>          传入的泛型，供函数返回
     * @return 返回一个请求实现类
     */
    public <T> T createService(Class<T> serviceClass) {
        // Every service created this way goes through the single shared Retrofit, so they all
        // share its client, cache and interceptors.
        return mRetrofit.create(serviceClass);
    }
}
