/*
 * Plays a recorded video for review before it is accepted. The launching intent supplies the file
 * path, size and duration. Playback starts as soon as the screen is created. Confirming posts a
 * MessageVideoFile with duration, size and path on the default EventBus and closes; cancelling
 * just closes.
 */
package com.norlatro.itferservice.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.VideoView;

import com.norlatro.itferservice.R;
import com.norlatro.itferservice.xmpp.MessageVideoFile;

import de.greenrobot.event.EventBus;

public class VideoPreviewActivitysecond extends Activity {
    private String originalPath;
    private VideoView preview;
    private ImageView done;
    private ImageView cancle;
    private int timelen;
    private long length;
    private int shijian ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_preview);
        originalPath = getIntent().getStringExtra("filepath");
        // When "fileSize" is absent, Integer.MIN_VALUE is widened to long and used as the size.
        length = getIntent().getLongExtra("fileSize", Integer.MIN_VALUE);
        // A missing duration defaults to 0.
        timelen  = getIntent().getIntExtra("timeLen",0);
        shijian = getIntent().getIntExtra("shijian",0);
        preview = (VideoView) findViewById(R.id.preview_midea);
        done = (ImageView) findViewById(R.id.qurenzhege);
        cancle = (ImageView)findViewById(R.id.quxiaozhege);
        // The video view reads straight from the file path given in the intent.
        preview.setVideoPath(originalPath);
        preview.start();
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arguments are passed as duration, size, path; this order must match the
                // MessageVideoFile constructor.
                EventBus.getDefault().post(new MessageVideoFile(timelen,length,originalPath));
                finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel posts no event, so listeners receive nothing for a discarded video.
                finish();
            }
        });
    }
}
