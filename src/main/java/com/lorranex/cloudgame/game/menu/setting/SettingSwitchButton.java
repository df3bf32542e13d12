/*
 * A FrameLayout row with a title and a Switch, configured from the Setting styleable title and
 * definition attributes. State set by code enters through setStatus, which sets the switch and
 * recolours the title. Toggles made by the user leave through the OnSwitchClickListener. The
 * isPressed check in the switch listener keeps these two paths apart, so setStatus calls made
 * while the switch is not pressed do not reach the listener.
 */
package com.lorranex.cloudgame.game.menu.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.AppResourceIds;

public class SettingSwitchButton extends FrameLayout {
    /**
     * Read from the definition attribute and BluRay (0) when the attribute is absent. This class
     * never changes it after construction.
     */
    Definition definition;
    private Switch aSwitch;
    /**
     * Assigned this in the constructor before the switch listener is installed. The anonymous
     * listener passes it as the outer view.
     */
    private SettingSwitchButton currentButton;
    private TextView titleText;
    private OnSwitchClickListener clickListener;

    public interface OnSwitchClickListener {
        void doNext(SettingSwitchButton button, Boolean status);
    }

    public SettingSwitchButton(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tpa = context.obtainStyledAttributes(attrs, AppResourceIds.styleable.Setting);
        String titleStr = tpa.getString(AppResourceIds.styleable.Setting_titleStr);
        // A definition value other than 0–2 throws IllegalArgumentException here, before the
        // layout is inflated.
        Definition definition = Definition.definition(tpa.getInt(AppResourceIds.styleable.Setting_definition, 0));
        tpa.recycle();
        LayoutInflater.from(context).inflate(AppResourceIds.layout.game_setting_switch_button, this);
        currentButton = this;
        titleText = findViewById(AppResourceIds.id.check_out_screen_style);
        titleText.setText(titleStr);

        this.definition = definition;
        // setStatus applies the same drawable again, so the row background is identical in both
        // states.
        setBackgroundResource(AppResourceIds.drawable.game_settings_glass_row);

        aSwitch = findViewById(AppResourceIds.id.game_switch);
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // only react to changes made by the user, not by setStatus
                if (compoundButton.isPressed() && clickListener != null) {
                    clickListener.doNext(currentButton, b);
                }

            }
        });
    }

    /**
     * A null argument is ignored, so an existing listener cannot be cleared this way.
     */
    public void setOnSwitchClickListener(OnSwitchClickListener clickListener) {
        if (clickListener != null) {
            this.clickListener = clickListener;
        }
    }

    /**
     * The Boolean is unboxed at setChecked, so null throws NullPointerException. A state change
     * fires the switch listener, but the isPressed check drops it unless the switch is being
     * pressed.
     */
    public void setStatus(Boolean z) {
        aSwitch.setChecked(z);
        int color;
        if (z) {
            color = getResources().getColor(AppResourceIds.color.jz_ui_accent);
        } else {
            color = getResources().getColor(AppResourceIds.color.jz_ui_text);
        }
        titleText.setTextColor(color);
        // Only the title colour depends on z; the background is set to the same drawable either
        // way.
        setBackgroundResource(AppResourceIds.drawable.game_settings_glass_row);
    }

    public enum Definition {
        BluRay(0),
        SupDefinition(1),
        Fluent(2);
        int id;

        Definition(int id) {
            this.id = id;
        }

        /**
         * Searches the constants by id; for example, 2 gives Fluent. Any other value throws
         * IllegalArgumentException.
         */
        public static Definition definition(int id) {
            for (Definition e : values()) {
                if (e.id == id) {
                    return e;
                }
            }
            throw new IllegalArgumentException();
        }
    }
}
