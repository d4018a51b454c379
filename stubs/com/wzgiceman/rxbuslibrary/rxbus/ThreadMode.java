/*
 * Stand-in for the RxBus library's ThreadMode (com.wzgiceman.rxbuslibrary, not on Maven Central):
 * the thread a @Subscribe method runs on, the posting thread or the Android main thread.
 */
package com.wzgiceman.rxbuslibrary.rxbus;

public enum ThreadMode {
    CURRENT_THREAD, MAIN
}
