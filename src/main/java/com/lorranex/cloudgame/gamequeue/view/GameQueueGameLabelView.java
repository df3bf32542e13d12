/*
 * Lays out a row of text labels, each with its own background color, and stops adding labels once
 * their total width would exceed the maximum width from the XML attribute. initLabelParams copies
 * the titles and colors, and each call removes the labels of the previous call and inflates them
 * again. Title and color lists of different sizes, or an empty title list, clear the row.
 */
package com.lorranex.cloudgame.gamequeue.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.Imageloader.ComGlideLoader;
import com.lorranex.cloudgame.common.utils.ComDeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 游戏标签布局
 */
public class GameQueueGameLabelView extends LinearLayout {
    private Context mContext;
    /**
     * These hold copies of the lists passed in, so the caller's lists are not changed by clear().
     */
    private List<String> labelTitles = new ArrayList<>();
    private List<String> labelBgColor = new ArrayList<>();
    /**
     * Read from the labelMaxWidth attribute with a default of 0; at 0 even the first label's width
     * exceeds it and no label is added.
     */
    private float mMaxWidth;
    private int mHeight;

    public GameQueueGameLabelView(Context context) {
        super(context);
        init(context, null);
    }

    public GameQueueGameLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GameQueueGameLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public GameQueueGameLabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, AppResourceIds.styleable.Customer_Label);
        mMaxWidth = array.getDimension(AppResourceIds.styleable.Customer_Label_labelMaxWidth, 0);
    }

    /**
     * 初始化标签的相关信息：标签和对应的背景色
     * @param labelTitles 标签内容
     * @param labelBgColor 相应标签的背景色
     */
    public void initLabelParams(List<String> labelTitles, List<String> labelBgColor) {
        this.labelTitles.clear();
        this.labelBgColor.clear();
        // Lists of different sizes or an empty title list leave both copies empty, and the
        // relayout then removes every label.
        if (!(labelTitles.size() == labelBgColor.size()) || labelTitles.size() <= 0) {
            layoutLabelChildView();
            return;
        }
        this.labelTitles.addAll(labelTitles);
        this.labelBgColor.addAll(labelBgColor);
        layoutLabelChildView();
    }

    /**
     * 布局标签容器中的标签
     */
    private void layoutLabelChildView() {
        int len = labelTitles.size();
        // The labels of an earlier call are removed first, and then every title is inflated again.
        removeAllViews();
        if (getChildCount() < len)  {
            // 累计已占用宽度，超过最大宽度后不再添加
            int sum = 0;
            for (int i = 0; i < len; i++) {
                View v = null;
                v = LayoutInflater.from(mContext).inflate(AppResourceIds.layout.game_queue_label_item_layout, null);
                LinearLayout layout_label = v.findViewById(AppResourceIds.id.game_queue_layout_game_label);
                TextView tv_label = layout_label.findViewById(AppResourceIds.id.tv_game_label);
                tv_label.setText(labelTitles.get(i));
                // Width comes from the text paint's measured width and is rounded to the nearest
                // pixel.
                float w = tv_label.getPaint().measureText(labelTitles.get(i));
                int width = (int) (w + 0.5F);
                int paddingH = ComDeviceUtils.dip2px(mContext, 2.0F);
                int paddingV =0;
                tv_label.setPadding(paddingH, paddingV, paddingH, paddingV);

                // 解析颜色值
                int labelColor;
                try {
                    // An unparsable color string throws, and the label then gets a fixed fallback
                    // color.
                    labelColor = Color.parseColor(labelBgColor.get(i));
                } catch (Exception e) {
                    // 容错：使用默认品牌色，避免崩溃
                    labelColor = Color.parseColor("#FFDE9620");
                }

                // 填充色
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(labelColor);

                layout_label.setBackground(ComGlideLoader.createRectangleDrawable(labelColor,labelColor,0,4.0F));


                // The width is the text width plus the left and right padding; the height is a
                // fixed 16dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        width + paddingH + paddingH,
                        (int) ComDeviceUtils.dip2px(mContext, 16.0F));
                int marginLeft = ComDeviceUtils.dip2px(mContext, 8.0F);
                layoutParams.setMargins(marginLeft, 0, 0, 0);
                // Example with 40 px text, 6 px padding per side and a 24 px margin: each label
                // adds 76, so a 200 px maximum fits two labels (152) and stops at the third (228).
                sum += (width + paddingH + paddingH + marginLeft);
                if (sum > mMaxWidth) {
                    // The first label that overflows ends the loop, so later shorter labels are
                    // not tried.
                    break;
                }
                addView(v, layoutParams);
            }
        }
    }

    public List<String> getLabelTitles() {
        return labelTitles;
    }

    /**
     * This replaces the list reference without a relayout; the row changes only on the next
     * initLabelParams call, which clears the new list first.
     */
    public void setLabelTitles(List<String> labelTitles) {
        this.labelTitles = labelTitles;
    }

    public List<String> getLabelBgColor() {
        return labelBgColor;
    }

    public void setLabelBgColor(List<String> labelBgColor) {
        this.labelBgColor = labelBgColor;
    }
}
