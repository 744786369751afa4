// Stand-in for the app's modified xUtils 3 (not served in this form): the request callbacks, with the added onStatusMessage.
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();

        /** An HTTP 401 answer: the value of its WWW-Authenticate header (the digest challenge). */
        void onStatusMessage(String message);
    }

    /** Nothing is cached, so onCache is never called. */
    interface CacheCallback<ResultType> extends CommonCallback<ResultType> {
        boolean onCache(ResultType result);
    }

    interface Cancelable {
        void cancel();
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
