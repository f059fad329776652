/*
 * Holds one Retrofit-backed HttpService for the app and exposes request methods that all follow
 * the same path. Each builds its Observable from the service and maps the server's
 * HttpResponseSuccess envelope through HttpResponseFun1 to its data or an HttpRuntimeException.
 * toSubscribe then runs it on the IO scheduler and delivers results to the given Subscriber on the
 * Android main thread. The client is built once, lazily, through the holder class, with 60-second
 * connect, read and write timeouts and OkHttp's connection-failure retry enabled.
 */
package com.obravex.https;

import com.obravex.AppConfig;
import com.obravex.entry.RequestParameter;
import com.obravex.entry.VersionEntry;
import com.obravex.util.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpRequestUtils {

    private HttpService service;

    /**
     * 默认超时时间,单位为秒
     */
    private final static int DEFAULT_TIMEOUT = 60;

    /**
     * 基础URL
     */
    private static final String BASE_URL = AppConfig.getIp();

    /**
     * Private so the only instance comes from SingleHolder; the client and service are built here
     * once.
     */
    private HttpRequestUtils() {

        OkHttpClient client = new OkHttpClient.Builder()
                //设置超时时间
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //错误重连
                .retryOnConnectionFailure(true)
                .build();

        // The base URL is read from AppConfig.getIp() when the class loads. The RxJava adapter
        // lets HttpService return Observables, and Gson decodes response bodies into the envelope
        // type.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//支持Rxjava
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(HttpService.class);

    }


    /**
     * 获取单例
     *
     * @return
     */
    public static HttpRequestUtils getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * 静态内部类，实现单例（线程安全）
     */
    private static class SingleHolder {
        /**
         * The JVM initializes this holder on the first getInstance call, so the constructor runs
         * once and lazily without explicit locking.
         */
        private static final HttpRequestUtils INSTANCE = new HttpRequestUtils();
    }

    /**
     * 检查Token是否依然有效
     *
     * @param subscriber
     * @param requestParameter
     */
    public void checkToken(Subscriber<Object> subscriber, RequestParameter requestParameter) {

        // The token is sent in the Authorization header with a "bearer " prefix; a rejected check
        // reaches the subscriber's onError.
        Observable<Object> observable = service.checkToken("bearer " + requestParameter.getToken())
                .map(new HttpResponseFun1<Object>());

        toSubscribe(observable, subscriber);

    }

    /**
     * 获取版本信息
     *
     * @param subscriber
     */
    public void getVersionInfo(Subscriber<VersionEntry> subscriber) {

        Observable<VersionEntry> observable = service.getVersionInfo("xfz")
                .map(new HttpResponseFun1<VersionEntry>());

        toSubscribe(observable, subscriber);

    }

    /**
     * 上传文件
     * @param subscriber
     * @param requestParameter
     * @param file
     */
    public void uploadFile(Subscriber<String> subscriber, RequestParameter requestParameter, MultipartBody.Part file) {

        // The folder from the parameter object is sent as a query value alongside the multipart
        // file part; the mapped result is the envelope's string data.
        Observable<String> observable = service.uploadFile(requestParameter.getFolder(),file)
                .map(new HttpResponseFun1<String>());

        toSubscribe(observable, subscriber);

    }



    /**
     * The call and its unsubscription run on IO threads and results are observed on the main
     * thread, so subscribers may update views. onStart still runs on the thread that calls this
     * method.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Http 返回数据解析
     *
     * @param <T>
     */
    private static class HttpResponseFun1<T> implements Func1<HttpResponseSuccess<T>, T> {
        @Override
        public T call(HttpResponseSuccess<T> tHttpResponseSuccess) {
            // Only the code "0000" passes through; any other code is logged and turned into an
            // HttpRuntimeException, which reaches the subscriber's onError instead of onNext.
            if (!"0000".equals(tHttpResponseSuccess.getCode())) {
                LogUtil.e("返回码："+tHttpResponseSuccess.getCode()+"返回消息："+tHttpResponseSuccess.getMsg());
                throw new HttpRuntimeException(tHttpResponseSuccess.getMsg(), tHttpResponseSuccess.getCode());

            }
            // The envelope's data is handed to onNext as is, even if it is null.
            return tHttpResponseSuccess.getData();
        }
    }

}
