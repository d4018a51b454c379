/*
 * Dialog with one message and a confirm button. setmConfirmOnClickListener stores the text and the
 * callback, and onCreate applies them when the dialog is first shown.
 */
package com.norlatro.itferservice.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlatro.itferservice.R;

/**
 * 提示框：一段提示和一个确定按钮
 */
public class TipDialog extends Dialog {
    private String mTipText;
    private ConfirmOnClickListener mConfirmOnClickListener;

    public interface ConfirmOnClickListener {
        void confirm();
    }

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tip_tv)).setText(mTipText);
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; the callback must close it if that is wanted.
                if (mConfirmOnClickListener != null) {
                    mConfirmOnClickListener.confirm();
                }
            }
        });
    }

    /**
     * Call this before the first show, because onCreate reads mTipText only once. Later calls
     * replace the callback but not the text on screen.
     */
    public void setmConfirmOnClickListener(String tipText, ConfirmOnClickListener listener) {
        mTipText = tipText;
        mConfirmOnClickListener = listener;
    }
}
