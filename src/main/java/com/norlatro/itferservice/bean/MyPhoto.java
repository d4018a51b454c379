/*
 * Plain holder pairing a photo's string ID with its URL.
 */
package com.norlatro.itferservice.bean;

/**
 * 用户相册里的一张照片
 */
public class MyPhoto {
    private String photoId;
    private String url;

    public String getPhotoId() { return photoId; }
    public void setPhotoId(String photoId) { this.photoId = photoId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
