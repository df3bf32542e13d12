package com.lorranex.cloudgame.game.utils;

import java.nio.charset.StandardCharsets;

/**
 * Text from the game server as UTF-8.
 */
public class GameChangeCharset {
    public static String toUTF_8(String text) {
        if (text == null) return "";
        return new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }
}
