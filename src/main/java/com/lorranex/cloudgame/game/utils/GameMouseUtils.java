/*
 * Turns integer sensitivity settings into clamped float multipliers.
 */
package com.lorranex.cloudgame.game.utils;

import org.jetbrains.annotations.NotNull;

public final class GameMouseUtils {
    @NotNull
    public static final GameMouseUtils INSTANCE = new GameMouseUtils();

    private GameMouseUtils() {
    }

    public static float getMouseSensitivityParams(int number) {
        // Clamps to 50..500 and then divides by 100, so 20 gives 0.5, 250 gives 2.5 and 900 gives
        // 5.0.
        return (number >= 50 ? number > 500 ? 500 : number : 50) / 100.0f;
    }

    public static float getStickSensitivityParams(int number) {
        // Clamps to 10..100 and divides by 100, so 5 gives 0.1 and 60 gives 0.6.
        return (number >= 10 ? number > 100 ? 100 : number : 10) / 100.0f;
    }

}
