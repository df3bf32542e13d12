package com.lorranex.cloudgame.common.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * SDK 页面的基类。
 */
public abstract class ComBaseActivity extends AppCompatActivity {
}
