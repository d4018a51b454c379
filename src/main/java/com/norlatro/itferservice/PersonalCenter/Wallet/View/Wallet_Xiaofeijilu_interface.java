/*
 * Callback through which a list of Xiaofeijilu_holder records is passed to setView.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.View;

import com.norlatro.itferservice.PersonalCenter.Wallet.Model.Xiaofeijilu_holder;

import java.util.List;

public interface Wallet_Xiaofeijilu_interface
{
    void setView(List<Xiaofeijilu_holder> data);

}
