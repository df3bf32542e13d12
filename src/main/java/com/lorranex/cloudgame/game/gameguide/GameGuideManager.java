/*
 * Shows a one-time guide dialog for each combination of game, control type, default stick and
 * default mouse, and remembers in preferences that it was shown. setGameLoadStatus sets that flag
 * before building the dialog. It then runs a 10 s countdown that updates the timer text each
 * second and dismisses the dialog at the end. Any dismissal, whether by the close button or the
 * timer, cancels the countdown.
 */
package com.lorranex.cloudgame.game.gameguide;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;

import com.lorranex.cloudgame.common.preferences.ComSPUtils;
import com.lorranex.cloudgame.game.databinding.GameGameguideLayoutBinding;

/**
 * First-run guide of a game: once the game has loaded, the guide for its control type is shown the
 * first time only; it closes by its button or after a 10 s countdown.
 */
public class GameGuideManager {
    private static final String KEY = "GAME_GUIDE_SHOWN_";
    private final Context context;
    private final String key;

    public GameGuideManager(Context context, String gameId, String controlType, int defaultStick, int defaultMouse) {
        this.context = context;
        // A change to any of the four parts makes a new key, so the guide shows again; e.g. game
        // "12", type "pad", stick 1, mouse 0 gives GAME_GUIDE_SHOWN_12_pad_1_0.
        this.key = KEY + gameId + "_" + controlType + "_" + defaultStick + "_" + defaultMouse;
    }

    public void setGameLoadStatus() {
        if (ComSPUtils.getBoolean(context, key, false)) return;
        // The flag is written before the dialog appears, so leaving early still counts as shown.
        ComSPUtils.putBoolean(context, key, true);
        GameGameguideLayoutBinding binding = GameGameguideLayoutBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());
        CountDownTimer timer = new CountDownTimer(10_000, 1_000) {
            @Override
            public void onTick(long left) {
                // left is in milliseconds, and integer division gives whole seconds, e.g. 9400 ms
                // shows 9.
                binding.tvGameguideTimer.setText(String.valueOf(left / 1000));
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        };
        binding.btnGameguideClosed.setOnClickListener(v -> dialog.dismiss());
        // Cancelling on dismiss stops later ticks and the onFinish dismiss from reaching a dialog
        // that is already closed.
        dialog.setOnDismissListener(d -> timer.cancel());
        dialog.show();
        timer.start();
    }
}
