/*
 * Wraps OkHttp's logging interceptor so every line it produces goes through LogUtil.d under the
 * chosen tag, or is dropped when logging was disabled at construction.
 */
package cn.renlario.aonicardv.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp request/response logging under the app's own tag: hands on to OkHttp's logging
 * interceptor, writing through LogUtil when enabled.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private final okhttp3.logging.HttpLoggingInterceptor delegate;

    public HttpLoggingInterceptor(final String tag, final boolean isLogEnable) {
        delegate = new okhttp3.logging.HttpLoggingInterceptor(new okhttp3.logging.HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (isLogEnable) LogUtil.d(tag, message);
            }
        });
    }

    public void setLevel(Level level) {
        // Maps by constant name, which works because both enums name NONE, BASIC, HEADERS and BODY
        // alike; until this is called, OkHttp's default level NONE applies.
        delegate.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
