/*
 * Volley POST request that sends a string map as form fields and parses the JSON reply into an
 * ArrayResult of mClazz elements. Parsing runs on a Volley worker thread: Result.readEnvelope sets
 * resultCode and resultMsg, and then the data array is read. deliverResponse passes the result to
 * mListener on the main thread. A runtime exception during parsing goes to the error listener as a
 * ParseError instead.
 */
package com.norlatro.itferservice.volley;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 以表单 POST 参数，把返回的 JSON 解析成 ArrayResult&lt;T&gt;。
 */
public class StringJsonArrayRequest<T> extends Request<ArrayResult<T>> {

    public interface Listener<T> {
        void onResponse(ArrayResult<T> result);
    }

    private final Listener<T> mListener;
    private final Class<T> mClazz;
    private final Map<String, String> mParams;

    public StringJsonArrayRequest(String url, Response.ErrorListener errorListener, Listener<T> listener,
                                  Class<T> clazz, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mClazz = clazz;
        // A null params map becomes an empty map, so getParams never returns null.
        mParams = params == null ? new HashMap<String, String>() : params;
        // Replies are never cached, so every call goes to the network.
        setShouldCache(false);
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Response<ArrayResult<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            ArrayResult<T> result = new ArrayResult<>();
            JSONObject json = Result.readEnvelope(result, response.data);
            // Without a data key getData stays null, even on success, so callers must check for
            // it.
            if (json.containsKey("data")) {
                // The data value is turned back into text and then parsed as an array of mClazz.
                result.setData(JSON.parseArray(json.getString("data"), mClazz));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            // Catching RuntimeException covers malformed JSON and wrong data shapes, and sends
            // them to the error listener instead of crashing the worker.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(ArrayResult<T> response) {
        mListener.onResponse(response);
    }
}
