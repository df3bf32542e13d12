package com.lorranex.cloudgame.handler.model;

import java.io.Serializable;

/**
 * One control of a pad layout (an entry of HandlerDataModel.buttons), as the gamepad endpoints send
 * it. Sizes and positions are in the layout's default screen space; position_x/y is the centre.
 * visible: 1 shown, 2 hidden. operation 3 marks a locked button. The default_* fields hold the
 * layout's original values.
 */
public class HandlerButtonParams implements Serializable {
    public int id;
    public int default_id;
    public String name = "";
    public String default_name = "";
    public String display_name = "";
    public String default_display_name = "";
    public String display_text = "";
    public String default_display_text = "";
    public int key_type;
    public int default_key_type;
    public int style;
    public int default_style;
    public int operation;
    public int default_operation;
    public int code;
    public int default_code;
    public int value;
    public int default_value;
    public String combo = "";
    public String default_combo = "";
    public float angle;
    public float default_angle;
    public float alpha = 1f;
    public float default_alpha = 1f;
    public float width;
    public float height;
    public float default_width;
    public float default_height;
    public float position_x;
    public float position_y;
    public float default_position_x;
    public float default_position_y;
    public int visible = 1;
    public int default_visible = 1;
}
