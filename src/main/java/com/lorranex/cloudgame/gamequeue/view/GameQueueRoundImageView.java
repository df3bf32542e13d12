/*
 * Clips an image view to an oval through its outline, so it draws as a circle when width equals
 * height. Only the constructor with attributes exists, so the view is built by layout inflation.
 */
package com.lorranex.cloudgame.gamequeue.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图标（悬浮球上的游戏图标）。
 */
public class GameQueueRoundImageView extends AppCompatImageView {

    public GameQueueRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval is taken from the view's current size each time the outline is built,
                // so it follows resizes; a view that is not square gives an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
