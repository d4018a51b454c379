package com.norlatro.itferservice.ui.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有界面的最底层基类，使用应用默认的主题资源。
 */
public class DefaultResourceActivity extends AppCompatActivity {
}
