package com.norlatro.itferservice.login.Bean;

/**
 * Request body for worker/login: account, password and the device type (1 = Android).
 */
public class Login_User {
    private String username;
    private String password;
    private int device_type;

    public Login_User(String username, String password, int device_type) {
        this.username = username;
        this.password = password;
        this.device_type = device_type;
    }
}
