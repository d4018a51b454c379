/*
 * Download lifecycle callbacks, each receiving the source URI and the related View; completion
 * also gets the saved file path, failure a FailReason.
 */
package com.norlatro.itferservice.downloader;

import android.view.View;

/**
 * <br/>下载回调接口
 */
public interface DownloadListener {

    public void onCancelled(String uri, View view);

    public void onComplete(String uri, String filePath, View view);

    public void onFailed(String uri, FailReason failReason, View view);

    public void onStarted(String uri, View view);

}
