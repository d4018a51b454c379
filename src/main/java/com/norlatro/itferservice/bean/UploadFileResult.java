/*
 * Mirrors the upload reply on two levels: a result code and counts at the top, and a Data object
 * with one list per kind of media, whose entries each carry only an original URL. A file's address
 * is reached through getData(), then the list for its kind, then getOriginalUrl on an entry.
 */
package com.norlatro.itferservice.bean;

import java.util.List;

/**
 * IM 文件上传的结果：每类文件一个地址列表
 */
public class UploadFileResult {
    /**
     * failure, success and total are separate counts; nothing here checks that success plus
     * failure equals total.
     */
    private int resultCode;
    private int failure;
    private int success;
    private int total;
    private Data data;

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public int getFailure() { return failure; }
    public void setFailure(int failure) { this.failure = failure; }
    public int getSuccess() { return success; }
    public void setSuccess(int success) { this.success = success; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    /**
     * A list that is never set stays null, so each kind should be checked before it is iterated.
     */
    public static class Data {
        private List<Sources> images;
        private List<Sources> audios;
        private List<Sources> videos;
        private List<Sources> files;
        private List<Sources> others;

        public List<Sources> getImages() { return images; }
        public void setImages(List<Sources> images) { this.images = images; }
        public List<Sources> getAudios() { return audios; }
        public void setAudios(List<Sources> audios) { this.audios = audios; }
        public List<Sources> getVideos() { return videos; }
        public void setVideos(List<Sources> videos) { this.videos = videos; }
        public List<Sources> getFiles() { return files; }
        public void setFiles(List<Sources> files) { this.files = files; }
        public List<Sources> getOthers() { return others; }
        public void setOthers(List<Sources> others) { this.others = others; }
    }

    /**
     * Each entry holds only originalUrl.
     */
    public static class Sources {
        private String originalUrl;

        public String getOriginalUrl() { return originalUrl; }
        public void setOriginalUrl(String originalUrl) { this.originalUrl = originalUrl; }
    }
}
