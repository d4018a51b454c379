/*
 * Volley POST request that sends a string map as form fields and parses the JSON reply into an
 * ObjectResult holding one mClazz value. Parsing runs on a Volley worker thread:
 * Result.readEnvelope sets resultCode and resultMsg, and then data is read. deliverResponse passes
 * the result to mListener on the main thread. A runtime exception during parsing goes to the error
 * listener as a ParseError instead.
 */
package com.norlatro.itferservice.volley;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 以表单 POST 参数，把返回的 JSON 解析成 ObjectResult&lt;T&gt;。
 */
public class StringJsonObjectRequest<T> extends Request<ObjectResult<T>> {

    public interface Listener<T> {
        void onResponse(ObjectResult<T> result);
    }

    private final Listener<T> mListener;
    private final Class<T> mClazz;
    private final Map<String, String> mParams;

    public StringJsonObjectRequest(String url, Response.ErrorListener errorListener, Listener<T> listener,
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
    protected Response<ObjectResult<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            ObjectResult<T> result = new ObjectResult<>();
            JSONObject json = Result.readEnvelope(result, response.data);
            // Passing Void.class skips data parsing for calls that only need the code and message.
            // A missing data key also leaves getData null.
            if (mClazz != Void.class && json.containsKey("data")) {
                result.setData(json.getObject("data", mClazz));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            // Bad JSON, or data that does not fit mClazz, reaches the error listener as a
            // ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(ObjectResult<T> response) {
        mListener.onResponse(response);
    }
}
