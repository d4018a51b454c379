/*
 * Request body for the worker/updateMobileToken POST, sent as JSON by
 * Login_Service.updateJpushRegisterId; the constructor fills both fields and the setters can
 * change them afterwards.
 */
package com.norlatro.itferservice.login.Bean;

public class Post_UpdateJpush_Bean {
    private String mobileToken;
    private String worker_id;

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public String getWorker_id() {
        return worker_id;
    }

    public Post_UpdateJpush_Bean(String mobileToken, String worker_id) {

        this.mobileToken = mobileToken;
        this.worker_id = worker_id;
    }
}
