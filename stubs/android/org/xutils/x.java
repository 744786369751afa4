// Stand-in for the app's modified xUtils 3 (not served in this form): entry point to the http manager, the view injector and the app.
package org.xutils;

import android.app.Application;

public final class x {

    private static Application app;
    private static final HttpManager HTTP = new HttpManager();
    private static final ViewInjector VIEW = new ViewInjector();
    /*
     * Set by HttpContent just before the authorized second leg of the digest handshake
     * (postWithDigest, loginWithDigest).
     * The next x.http() request takes and clears it; on that request any 401 is the answer to the
     * credentials and goes to onStatusMessage (the header value, or the status text when the server
     * sends no new challenge) instead of onError.
     */
    private static boolean secondHttp;

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ViewInjector view() {
        return VIEW;
    }

    public static synchronized void setIsSecondHttp(boolean isSecondHttp) {
        secondHttp = isSecondHttp;
    }

    static synchronized boolean takeSecondHttp() {
        boolean second = secondHttp;
        secondHttp = false;
        return second;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
