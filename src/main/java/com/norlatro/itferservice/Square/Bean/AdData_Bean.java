/*
 * Turns the stored picture id into a full URL, e.g. id X gives BASE_URL() +
 * "files/pictures/X/2/0".
 */
package com.norlatro.itferservice.Square.Bean;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;

/**
 * 广场顶部的广告图（system/getAdPicture）
 */
public class AdData_Bean {
    private String PICTURE;// 广告图片ID

    public String getPictureUrl() {
        return MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + PICTURE + "/2/0";
    }
}
