package com.norlatro.itferservice.downloader;

import android.view.View;

/**
 * <br/>进度条 回调监听
 */
public interface DownloadProgressListener {
	
	/**
	 * 方法：设置更新 进度条
	 * @param uri
	 * @param view
	 * @param current 当前进度
	 * @param total 总量
	 */
    public void onProgressUpdate(String uri, View view, int current, int total);

}
