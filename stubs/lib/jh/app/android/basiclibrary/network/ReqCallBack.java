// Stand-in for jh.app.android.basiclibrary (a private library that no registry serves): the members the app calls.
package jh.app.android.basiclibrary.network;

import jh.app.android.basiclibrary.entity.BasicResponseBody;

/** Answers of RequestManager, on the main thread. */
public interface ReqCallBack<T> {

    void onReqSuccess(T result);

    void onReqFailed(BasicResponseBody body);
}
