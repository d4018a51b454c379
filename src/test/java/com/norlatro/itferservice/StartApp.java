/*
 * Starts the XMPP server after the base class has started its server, opens the login screen, and
 * lays its view tree out at a fixed 1080×1920 size. It then prints the visible texts and draws the
 * tree into a bitmap of the same size. printTexts walks the tree depth first and skips hidden
 * subtrees. It prints filled fields as they are and shows empty ones by their hint in brackets.
 */
package com.norlatro.itferservice;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.Prosody;

/**
 * The program's start (not a test): starts the stand-in server and the XMPP server, launches the manifest's launcher
 * activity under Robolectric, prints the screen's visible texts and writes target/screen.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Prosody.start();
        Activity screen = launchLogin();
        View root = screen.getWindow().getDecorView();
        // Measure with EXACTLY specs and layout use the same 1080×1920 bounds as the bitmap below,
        // so the drawing fills it. Without this step the views would have no size to draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + screen.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // For PNG the quality value is ignored, since the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Only the view's own flag is checked; a hidden parent ends the walk for its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, printed in brackets; a null hint prints as
            // "[null]".
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            System.out.println(text.getText().length() > 0 ? shown : "[" + shown + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
