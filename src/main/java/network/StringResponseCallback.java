/*
 * Adapts the OkHttpUtils Callback to string bodies. parseNetworkResponse reads the whole body as a
 * String, and the typed onResponse casts it back and passes it through handleResponse to
 * onResponse(String). Errors reach onError(Request, Exception). Subclasses override the no-op
 * string and error methods.
 */
package network;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class StringResponseCallback extends Callback {

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    public void handleResponse(String response, int id) {
        onResponse(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The Call is dropped, so the Request passed on is always null.
        onError(null, e);
    }

    public void onResponse(String response) {

    }

    public void onError(Request request, Exception e) {

    }
}
