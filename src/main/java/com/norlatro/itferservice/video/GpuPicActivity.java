/*
 * Shows a captured JPEG and lets the user confirm or discard it. The launching intent supplies a
 * "time" value that names the image file under the public Pictures directory's GPUImage folder.
 * Glide loads that file into the preview view. Confirming closes the screen and posts the same
 * absolute path on the default EventBus as a MessageEventGpu; cancelling only closes the screen.
 */
package com.norlatro.itferservice.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.R;

import de.greenrobot.event.EventBus;

import java.io.File;

public class GpuPicActivity extends Activity {
    private ImageView pic;
    private ImageView queren;
    private ImageView quxiao;
    private long currenttime =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpu_pic);
        pic = (ImageView) findViewById(R.id.pic);
        queren = (ImageView) findViewById(R.id.queren);
        quxiao = (ImageView) findViewById(R.id.quxiao);
        // A missing "time" extra falls back to 0, so the screen then looks for GPUImage/0.jpg.
        currenttime =getIntent().getLongExtra("time",0);
        Log.e("picadress",Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/GPUImage/" + currenttime + ".jpg");
        // This path must match the string posted on confirm; for time 42 both resolve to
        // Pictures/GPUImage/42.jpg.
        File file= new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "GPUImage/" +currenttime + ".jpg");
        Glide.with(this).load(file).into(pic);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only schedules the close, so the post below still runs in this click.
                finish();
                EventBus.getDefault().post(new MessageEventGpu(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES) + "/GPUImage/" + currenttime + ".jpg"));
            }
        });

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is posted on cancel.
                finish();
            }
        });
    }


}
