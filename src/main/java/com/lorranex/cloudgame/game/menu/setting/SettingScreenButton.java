/*
 * A FrameLayout that inflates a one-title button and reads its title text and a VideoGravity mode
 * from the Setting styleable attributes. Tapping the title marks the button selected with
 * setStatus(true) and then reports the button to the registered ClickListener. The button never
 * deselects itself, so callers must call setStatus(false) on the other buttons. The selected and
 * unselected looks differ only in text colour and border drawable.
 */
package com.lorranex.cloudgame.game.menu.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.AppResourceIds;

public class SettingScreenButton extends FrameLayout {
    /**
     * Always equal to this. It lets the anonymous click listener pass the outer button.
     */
    private SettingScreenButton mCurrentButton = this;
    /**
     * Set once from the videoGravity attribute. It is Resize when the attribute is absent, since
     * the default read is 0.
     */
    VideoGravity videoGravity;
    private TextView titleText;
    private ClickListener clickListener;

    public interface ClickListener {
        void doNext(SettingScreenButton button);
    }

    public SettingScreenButton(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tpa = context.obtainStyledAttributes(attrs, AppResourceIds.styleable.Setting);
        String titleStr = tpa.getString(AppResourceIds.styleable.Setting_titleStr);
        // A videoGravity value outside 0–2 makes displayMode throw IllegalArgumentException, so
        // the view cannot be built.
        videoGravity = VideoGravity.displayMode(tpa.getInt(AppResourceIds.styleable.Setting_videoGravity, 0));
        // Recycled only after both attributes are read. The TypedArray must not be used after this
        // call.
        tpa.recycle();
        LayoutInflater.from(context).inflate(AppResourceIds.layout.game_setting_button, this);
        titleText = findViewById(AppResourceIds.id.check_out_screen_style);

        titleText.setText(titleStr);
        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentButton.setStatus(true);
                if (clickListener != null) {
                    clickListener.doNext(mCurrentButton);
                }
            }
        });

    }

    /**
     * A null argument is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setClickListener(ClickListener clickListener) {
        if (clickListener != null) {
            this.clickListener = clickListener;
        }

    }

    /**
     * The Boolean is unboxed by if (z), so passing null throws NullPointerException.
     */
    public void setStatus(Boolean z) {
        if (z) {
            titleText.setTextColor(getResources().getColor(AppResourceIds.color.jz_ui_accent));
            titleText.setBackgroundResource(AppResourceIds.drawable.game_icon_select_screen_while_border_shape);
        } else {
            titleText.setTextColor(getResources().getColor(AppResourceIds.color.jz_ui_text));
            titleText.setBackgroundResource(AppResourceIds.drawable.game_icon_normal_screen_while_border_shape);
        }
    }

    public enum VideoGravity {
        Resize(0),
        ResizeAspect(1),
        ResizeFill(2);
        int id;

        VideoGravity(int id) {
            this.id = id;
        }

        /**
         * Searches the three constants by id; for example, 1 returns ResizeAspect. Any other
         * number throws.
         */
        public static VideoGravity displayMode(int id) {
            for (VideoGravity e : values()) {
                if (e.id == id) {
                    return e;
                }
            }
            throw new IllegalArgumentException();
        }
    }
}
