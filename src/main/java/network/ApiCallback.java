/*
 * Result channel for ApiClient: server-side failure message, raw JSON body, or transport error.
 */
package network;

import okhttp3.Request;

public interface ApiCallback {
    void onFail(String message);

    void onResponse(String response);

    void onError(Request request, Exception e);
}
