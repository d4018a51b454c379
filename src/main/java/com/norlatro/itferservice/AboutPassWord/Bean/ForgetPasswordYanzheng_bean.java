/*
 * Holds the two strings returned when the SMS code check succeeds; the presenter reads secret_code
 * from it and passes that value to the reset screen.
 */
package com.norlatro.itferservice.AboutPassWord.Bean;

public class ForgetPasswordYanzheng_bean {
    private String session_taken;
    private String secret_code;

    public String getSession_taken() {
        return session_taken;
    }

    public void setSession_taken(String session_taken) {
        this.session_taken = session_taken;
    }

    public String getSecret_code() {
        return secret_code;
    }

    public void setSecret_code(String secret_code) {
        this.secret_code = secret_code;
    }
}
