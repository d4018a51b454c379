package com.norlatro.itferservice.PersonalCenter.Wallet.Model;

/**
 * Body of account/modifyAccountPassword. The constructor takes the new password first.
 */
public class Wallet_Post_Changepassword {
    private String new_password;
    private String old_password;
    private String user_id;

    public Wallet_Post_Changepassword(String new_password, String old_password, String user_id) {
        this.new_password = new_password;
        this.old_password = old_password;
        this.user_id = user_id;
    }
}
