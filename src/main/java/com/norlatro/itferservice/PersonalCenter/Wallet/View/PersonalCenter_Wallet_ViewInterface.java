package com.norlatro.itferservice.PersonalCenter.Wallet.View;

/**
 * Shared by the wallet and password screens. Each leaves the callbacks it does not use empty.
 */
public interface PersonalCenter_Wallet_ViewInterface {
    void updateMoney(String money_string);

    void changepass(String msg);

    void finishActivity();
}
