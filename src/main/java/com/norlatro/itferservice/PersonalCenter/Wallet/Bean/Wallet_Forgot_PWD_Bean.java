package com.norlatro.itferservice.PersonalCenter.Wallet.Bean;

/**
 * Body of account/resetPassword: the new pay password and the secret code that
 * user/checkValidate returned for the verified phone.
 */
public class Wallet_Forgot_PWD_Bean {
    private String password;
    private String secret_code;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecret_code(String secret_code) {
        this.secret_code = secret_code;
    }
}
