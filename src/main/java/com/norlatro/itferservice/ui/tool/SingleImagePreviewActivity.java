/*
 * Shows the image named by the "image_uri" extra full screen on a black background, using an
 * ImageView built in code and filled by Glide; one tap closes it.
 */
package com.norlatro.itferservice.ui.tool;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.R;

/**
 * 全屏看一张图片（extra "image_uri"），点一下关闭
 */
public class SingleImagePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(0xFF000000);
        setContentView(imageView);
        // If the load fails, including when the extra is missing, Glide shows the user_logo
        // drawable instead.
        Glide.with(this).load(getIntent().getStringExtra("image_uri")).error(R.drawable.user_logo).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
