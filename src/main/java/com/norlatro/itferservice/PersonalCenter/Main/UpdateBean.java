package com.norlatro.itferservice.PersonalCenter.Main;

/**
 * Result of files/checkUpdate: the apk file to download.
 */
public class UpdateBean {
    private String FILE_NAME;

    public String getFILE_NAME() {
        return FILE_NAME;
    }
}
