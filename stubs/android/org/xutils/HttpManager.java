// Stand-in for the app's modified xUtils 3 (not served in this form): starts GET/POST requests; answers come on the main thread.
package org.xutils;

import org.xutils.common.Callback;
import org.xutils.http.HttpTask;
import org.xutils.http.RequestParams;

public final class HttpManager {

    HttpManager() {
    }

    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return new HttpTask<T>("GET", params, callback, x.takeSecondHttp()).start();
    }

    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return new HttpTask<T>("POST", params, callback, x.takeSecondHttp()).start();
    }
}
