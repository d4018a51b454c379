/*
 * MainActivity implements this with a short Toast and passes itself to its presenter's
 * constructor.
 */
package com.norlatro.itferservice.MainActivity.View;

public interface MainActivity_ViewInterface {
    void showToast(String msg);
}
