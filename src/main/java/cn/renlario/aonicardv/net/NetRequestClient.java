/*
 * Builds a Retrofit instance over an OkHttpClient and runs RxJava Observables on chosen threads.
 * The nested Builder creates the OkHttp and Retrofit builders once, in its constructor, with
 * body-level logging, a 5-second connect timeout, a connection pool, and the platform default
 * trust manager and hostname verifier. baseUrl, addConverterFactory and setNetwork then adjust
 * those builders before build() creates the Retrofit. setNetwork rebuilds the OkHttpClient, so it
 * takes effect only if called before build().
 */
package cn.renlario.aonicardv.net;

import android.net.Network;
import android.text.TextUtils;

import cn.renlario.aonicardv.util.HttpLoggingInterceptor;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetRequestClient {
    private Retrofit retrofit;

    private NetRequestClient(Retrofit.Builder builder) {
        retrofit = builder.build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Subscribes on the io scheduler and also delivers onNext, onError and onCompleted on an io
     * thread, so the subscriber must not touch views directly; DownLoadSubscriber, run through
     * here, posts its callbacks to a Handler.
     */
    public Subscription execute(Observable observable, Subscriber subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                //在Scheduler.Worker或者默认的Schedule中调用action,取消订阅后不再发射事件
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
    }
    /**
     * Same threading as execute, except that results are delivered on the Android main thread.
     */
    public Subscription execute2(Observable observable, Subscriber subscriber){
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static class Builder {
        /**
         * The ConnectionPool built below keeps up to 5 idle connections, each for up to 8 seconds.
         */
        private static final int DEFAULT_MAXIDLE_CONNECTIONS = 5;
        private static final long DEFAULT_KEEP_ALIVEDURATION = 8;
        private OkHttpClient.Builder okHttpBuilder;
        private Retrofit.Builder builder;

        /**
         * builder is null when the constructor runs, so every Builder instance creates its own
         * OkHttp and Retrofit builders.
         */
        public Builder() {
            if (builder == null) {
                ConnectionPool connectionPool = new ConnectionPool(DEFAULT_MAXIDLE_CONNECTIONS,
                        DEFAULT_KEEP_ALIVEDURATION, TimeUnit.SECONDS);
                okHttpBuilder = new OkHttpClient.Builder();
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("Http_Client", true);
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                okHttpBuilder.addInterceptor(httpLoggingInterceptor);
                okHttpBuilder.connectionPool(connectionPool)
                        .connectTimeout(5, TimeUnit.SECONDS);
                X509TrustManager x509TrustManager = getX509TrustManager();
                // The same trust manager instance goes to both the SSL context and OkHttp, so both
                // apply the same certificate checks.
                okHttpBuilder.sslSocketFactory(getSSLSocketFactory(x509TrustManager), x509TrustManager);
                okHttpBuilder.hostnameVerifier(getHostNameVerifier());
                // Retrofit gets a client built at this moment; later changes to okHttpBuilder
                // reach Retrofit only through setNetwork, which rebuilds and reassigns the client.
                builder = new Retrofit.Builder().client(okHttpBuilder.build())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            }
        }

        /**
         * Empty or null URLs are ignored, leaving any earlier base URL in place; Retrofit's
         * build() throws if none was ever set.
         */
        public Builder baseUrl(String baseUrl) {
            if (!TextUtils.isEmpty(baseUrl)) {
                builder.baseUrl(baseUrl);
            }
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            if (factory != null) {
                builder.addConverterFactory(factory);
            }
            return this;
        }

        /**
         * Installs a NetworkSocketFactory and hands Retrofit a freshly built client; a null
         * network leaves the current client unchanged.
         */
        public Builder setNetwork(Network network){
            if(network != null){
                okHttpBuilder.socketFactory(new NetworkSocketFactory(network));
                builder.client(okHttpBuilder.build());
            }
            return this;
        }

        /**
         * Each call builds a new Retrofit from the shared builder, so settings applied earlier
         * stay in effect for later builds.
         */
        public NetRequestClient build(){
            return new NetRequestClient(builder);
        }

        // Platform default trust manager, validating server certificates against the system CAs
        public X509TrustManager getX509TrustManager() {
            // Takes the first X509TrustManager from a factory initialised with a null KeyStore; if
            // none is found or the factory fails, the error is printed and an
            // IllegalStateException is thrown.
            try {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
            throw new IllegalStateException("No default X509TrustManager available");
        }

        private SSLSocketFactory getSSLSocketFactory(X509TrustManager x509TrustManager) {

            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            return sslContext.getSocketFactory();
        }

        public HostnameVerifier getHostNameVerifier() {
            return HttpsURLConnection.getDefaultHostnameVerifier();
        }
    }

}
