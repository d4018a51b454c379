/*
 * Stand-in for TakePhoto's TakePhotoFragmentActivity (com.jph.takephoto 4.x, not on Maven Central):
 * an activity that owns a TakePhoto and receives its results.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.jph.takephoto.model.TResult;

public class TakePhotoFragmentActivity extends FragmentActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) takePhoto = new TakePhoto(this, this);
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
