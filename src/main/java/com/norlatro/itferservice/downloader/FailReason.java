package com.norlatro.itferservice.downloader;

/**
 * <br/>下载失败的原因
 */
public class FailReason {
}
