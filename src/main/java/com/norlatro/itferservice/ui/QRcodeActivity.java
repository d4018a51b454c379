/*
 * Shows the name from the "name" extra above a 400 by 400 pixel QR code. The code encodes the
 * "userid" extra and is generated with ZXing's BarcodeEncoder.
 */
package com.norlatro.itferservice.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.ui.base.BaseActivity;

/**
 * 用户（或群组，extra "isgroup"）的二维码：内容为其 id（extra "userid"），下面是名称（extra "name"）
 */
public class QRcodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        setTitle(R.string.qrcode_title);
        ((TextView) findViewById(R.id.qrcode_name)).setText(getIntent().getStringExtra("name"));
        try {
            ((ImageView) findViewById(R.id.qrcode_img)).setImageBitmap(new BarcodeEncoder().encodeBitmap(
                    getIntent().getStringExtra("userid"), BarcodeFormat.QR_CODE, 400, 400));
        } catch (WriterException e) {
            // If encoding fails, the screen closes instead of showing an empty code.
            finish();
        }
    }
}
