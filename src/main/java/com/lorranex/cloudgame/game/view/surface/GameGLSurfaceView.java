/*
 * Adds only the two standard view constructors, so it behaves exactly like GameSurfaceView,
 * including its sizing and layout callback.
 */
package com.lorranex.cloudgame.game.view.surface;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The game screen's stream view (game_activity_game's surface_view).
 */
public class GameGLSurfaceView extends GameSurfaceView {
    public GameGLSurfaceView(Context context) {
        super(context);
    }

    public GameGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
