/* Stand-in for okhttputils' Callback: parses the response off the main thread, then answers on it. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Not generic here, unlike okhttputils' Callback<T>, which types the parsed response.
 */
public abstract class Callback {

    /** Runs on OkHttp's thread. */
    public abstract Object parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
