/*
 * Wraps one Volley RequestQueue that caches on disk in the app's cache directory.
 * addDefaultRequest records each request's owner tag in a weak map before queueing it. cancelAll
 * then cancels queued requests whose own tag, or whose recorded owner tag, equals the argument.
 */
package com.norlatro.itferservice.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 应用唯一的 Volley 请求队列。请求按发出者的标记登记，请求自己的 tag 保持不变，
 * 所以两种标记都能取消它。
 */
public class FastVolley {
    private final RequestQueue mQueue;
    /**
     * Weak keys let a request's entry drop once nothing else holds the request. Both reads and
     * writes lock the map, since adds and cancels may come from different threads.
     */
    private final Map<Request<?>, String> mOwners = new WeakHashMap<>();

    public FastVolley(Context context) {
        mQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        mQueue.start();
    }

    public void addDefaultRequest(String tag, Request<?> request) {
        synchronized (mOwners) {
            mOwners.put(request, tag);
        }
        mQueue.add(request);
    }

    public void cancelAll(final Object tag) {
        mQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                synchronized (mOwners) {
                    // tag must not be null, because equals is called on it.
                    return tag.equals(request.getTag()) || tag.equals(mOwners.get(request));
                }
            }
        });
    }
}
