/*
 * Callback with a single no-argument method, invoked when a task finishes.
 */
package com.norlatro.itferservice.db.dao;

/**
 * 任务完成的回调
 */
public interface OnCompleteListener {
     void onCompleted();
}
