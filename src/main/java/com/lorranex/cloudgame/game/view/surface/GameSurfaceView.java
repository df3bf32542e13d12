package com.lorranex.cloudgame.game.view.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view the game stream is drawn into (a TextureView whose Surface the video decoder renders
 * to). setMeasure sizes it, centred in its parent, and tells the hosting screen (a Callback) the
 * drawn size and offsets so touch and mouse positions map onto the stream.
 */
public class GameSurfaceView extends TextureView {

    public interface Callback {
        /** width and height drawn, and the left and top offsets of the picture in its parent. */
        void doLayoutChanged(int left, int top, double aspectRatio, double ratio);
    }

    public GameSurfaceView(Context context) {
        super(context);
    }

    public GameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Surface getSurface() {
        return getSurfaceTexture() == null ? null : new Surface(getSurfaceTexture());
    }

    public void setMeasure(float width, float height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        setLayoutParams(params);
        View parent = (View) getParent();
        double offsetX = parent == null ? 0 : (parent.getWidth() - width) / 2;
        double offsetY = parent == null ? 0 : (parent.getHeight() - height) / 2;
        setTranslationX((float) offsetX);
        setTranslationY((float) offsetY);
        if (getContext() instanceof Callback) {
            ((Callback) getContext()).doLayoutChanged((int) width, (int) height, offsetX, offsetY);
        }
    }
}
