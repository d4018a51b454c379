/*
 * Connects the Wallet_Forgot_PWD screen to its layout. bind looks up seven views by id in source
 * and stores each in the matching target field. It also gives the back arrow, the get-code text
 * and the complete button a click listener that forwards to target.onClick. unbind clears those
 * same seven fields, so it belongs after bind, once the views are no longer needed.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.View;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlatro.itferservice.R;

public class Wallet_Forgot_PWD$$ViewBinder<T extends Wallet_Forgot_PWD> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with the quoted field and method names in its message when the id
        // is absent, so a layout missing any of these seven views stops binding here.
        view = finder.findRequiredView(source, R.id.wallet_forgot_pwd_arrowback, "field 'walletForgotPwdArrowback' and method 'onClick'");
        target.walletForgotPwdArrowback = finder.castView(view, R.id.wallet_forgot_pwd_arrowback, "field 'walletForgotPwdArrowback'");
        // The listener goes on the view just found. The local view is reused for every id, so each
        // setOnClickListener must stay directly after its own lookup. DebouncingOnClickListener
        // drops clicks that follow too quickly on an earlier one, so a double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wallet_forgot_pwd_phonenum, "field 'walletForgotPwdPhonenum'");
        target.walletForgotPwdPhonenum = finder.castView(view, R.id.wallet_forgot_pwd_phonenum, "field 'walletForgotPwdPhonenum'");
        view = finder.findRequiredView(source, R.id.wallet_forgot_pwd_getsecnum, "field 'walletForgotPwdGetsecnum' and method 'onClick'");
        target.walletForgotPwdGetsecnum = finder.castView(view, R.id.wallet_forgot_pwd_getsecnum, "field 'walletForgotPwdGetsecnum'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wallet_forgot_pwd_secretcode, "field 'walletForgotPwdSecretcode'");
        target.walletForgotPwdSecretcode = finder.castView(view, R.id.wallet_forgot_pwd_secretcode, "field 'walletForgotPwdSecretcode'");
        view = finder.findRequiredView(source, R.id.wallet_forgot_pwd_new_password, "field 'walletForgotPwdNewPassword'");
        target.walletForgotPwdNewPassword = finder.castView(view, R.id.wallet_forgot_pwd_new_password, "field 'walletForgotPwdNewPassword'");
        view = finder.findRequiredView(source, R.id.wallet_forgot_pwd_renew_password, "field 'walletForgotPwdRenewPassword'");
        target.walletForgotPwdRenewPassword = finder.castView(view, R.id.wallet_forgot_pwd_renew_password, "field 'walletForgotPwdRenewPassword'");
        view = finder.findRequiredView(source, R.id.wallet_forgot_pwd_complete, "field 'walletForgotPwdComplete' and method 'onClick'");
        target.walletForgotPwdComplete = finder.castView(view, R.id.wallet_forgot_pwd_complete, "field 'walletForgotPwdComplete'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Nulls every field set in bind, so the target keeps no references to the old views.
        target.walletForgotPwdArrowback = null;
        target.walletForgotPwdPhonenum = null;
        target.walletForgotPwdGetsecnum = null;
        target.walletForgotPwdSecretcode = null;
        target.walletForgotPwdNewPassword = null;
        target.walletForgotPwdRenewPassword = null;
        target.walletForgotPwdComplete = null;
    }
}
