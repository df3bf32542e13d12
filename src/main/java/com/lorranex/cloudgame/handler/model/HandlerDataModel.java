package com.lorranex.cloudgame.handler.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A pad layout as the gamepad endpoints send it (custom, default) and as POST gamepad takes it back.
 * id 0 means the layout is shown from the buttons' default_* fields.
 */
public class HandlerDataModel implements Serializable {
    public int id;
    public String name;
    public int game_id;
    public int pad_type;
    public int default_screen_width;
    public int default_screen_height;
    public int screen_width;
    public int screen_height;
    public List<HandlerButtonParams> buttons = new ArrayList<>();
}
