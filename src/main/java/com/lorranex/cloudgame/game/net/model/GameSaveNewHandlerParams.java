/*
 * A public-field parameter object holding game and record ids, a name, a pad type, screen width
 * and height, and a list of ButtonItem entries.
 */
package com.lorranex.cloudgame.game.net.model;

import java.util.List;

public class GameSaveNewHandlerParams {
    public List<ButtonItem> buttons;

    public int game_id;
    public int id;
    public String name;
    public int pad_type;
    public int screen_height;
    public int screen_width;

    /**
     * Each entry gives a control's position, size, angle, alpha, code and display text. It is a
     * non-static inner class, so it must be created from an enclosing instance, as in outer.new
     * ButtonItem().
     */
    public class ButtonItem {

        public float alpha;
        public float angle;
        public int code;
        public String combo;
        public String display_name;
        public String display_text;
        public float height;
        public int key_type;
        public String name;
        public int operation;
        public float position_x;
        public float position_y;
        public int style;
        public int value;
        public int visible;
        public float width;
    }
}
