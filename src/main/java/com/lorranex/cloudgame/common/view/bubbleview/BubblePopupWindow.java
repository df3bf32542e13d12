/*
 * Shows an inflated bubble layout as a non-focusable popup next to an anchor view, with text set
 * through setContentText and the arrow set through BubbleView's direction and location. Every show
 * method acts as a toggle: a call while the popup is showing dismisses it instead of moving it.
 * The align variants measure the content first, convert the anchor's position into root-view
 * coordinates, let BubblePlacement pick a clamped left edge and arrow fraction, and pass that left
 * edge back as an offset from the anchor. The plain show(View) right-aligns the bubble to the
 * anchor without any clamping.
 */
package com.lorranex.cloudgame.common.view.bubbleview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorranex.cloudgame.AppResourceIds;

/**
 * Bubble-shaped popup with a text and an indicator arrow pointing at an anchor view.
 */
public class BubblePopupWindow extends PopupWindow {

    private Context context;
    private BubbleView bubbleView;
    private TextView textView;

    public BubblePopupWindow(Context context) {
        this.context = context;
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        // With clipping off the popup may extend past the screen edges, so on-screen placement
        // relies on the callers' own offsets.
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(AppResourceIds.layout.layout_bubble_view, null, false);
        this.setContentView(view);

        bubbleView = view.findViewById(AppResourceIds.id.bubbleView);
        textView = view.findViewById(AppResourceIds.id.tv_content);
        // Defaults to an arrow on the top edge at its start until a show method or setIndicator
        // changes it.
        setIndicator(BubbleView.IndicatorDirection.TOP, BubbleView.IndicatorLocation.START);
    }

    private boolean activityNotFinishing() {
        return !((Activity) context).isFinishing();
    }

    private int dp(final int value) {
        // Rounds dp to the nearest pixel using the display density, so dp(8) is 16 px at density
        // 2.0.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static int makeDropDownMeasureSpec(int dimension) {
        int mode;
        // WRAP_CONTENT becomes UNSPECIFIED so the content measures at its natural size; any other
        // value is used as an exact pixel size.
        if (dimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(dimension), mode);
    }

    /** Location of the view relative to its root view. */
    private static int[] viewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] originInRoot = new int[2];
        view.getRootView().getLocationOnScreen(originInRoot);
        // Subtracting the root's screen origin puts the anchor in the same frame as the root width
        // used by windowWidth, so margins are measured from the window's own edges.
        location[0] -= originInRoot[0];
        location[1] -= originInRoot[1];
        return location;
    }

    private static int windowWidth(View anchor) {
        View root = anchor.getRootView();
        int w = root == null ? 0 : root.getWidth();
        // A root not yet laid out reports width 0, so the display width is used instead.
        if (w > 0) {
            return w;
        }
        return anchor.getResources().getDisplayMetrics().widthPixels;
    }

    public int getMeasureHeight() {
        // Passing 0 for both specs measures unconstrained (UNSPECIFIED), so this is the content's
        // natural height; it measures again on every call.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }

    public void setContentText(String text) {
        textView.setText(text);
    }

    public void setIndicator(BubbleView.IndicatorDirection direction, BubbleView.IndicatorLocation location) {
        bubbleView.setIndicatorDirection(direction);
        bubbleView.setIndicatorLocation(location);
    }

    public void show(View v, int position) {
        // Showing again while already visible only dismisses, so repeated calls toggle the popup.
        if (isShowing()) {
            dismiss();
            return;
        }
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        switch (position) {
            case Gravity.TOP:
                int offsetX = loc[0];
                // The bubble's top-left is placed one measured height above the anchor's top,
                // aligned to the anchor's left edge.
                showAtLocation(v, Gravity.NO_GRAVITY, offsetX, loc[1] - getMeasureHeight());
                break;
            case Gravity.LEFT:
                int x1 = loc[0] - getMeasuredWidth();
                // For the side placements the bubble top sits half the anchor's height above the
                // anchor's top.
                int y1 = loc[1] - v.getHeight() / 2;
                showAtLocation(v, Gravity.NO_GRAVITY, x1, y1);
                break;
            case Gravity.RIGHT:
                int x2 = loc[0] + v.getWidth();
                int y2 = loc[1] - v.getHeight() / 2;
                showAtLocation(v, Gravity.NO_GRAVITY, x2, y2);
                break;
            case Gravity.BOTTOM:
                showAsDropDown(v);
                break;
            // Any other position value shows nothing.
            default:
        }
    }

    public void showLeftAlign(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        bubbleView.setIndicatorDirection(BubbleView.IndicatorDirection.TOP);
        // Measuring before placement is required because the bubble width feeds the clamping and
        // the arrow fraction.
        getContentView().measure(
                makeDropDownMeasureSpec(getWidth()),
                makeDropDownMeasureSpec(getHeight()));
        int bubbleW = getContentView().getMeasuredWidth();
        int[] aLoc = viewLocation(anchor);
        int anchorCenterX = aLoc[0] + anchor.getWidth() / 2;
        int margin = dp(8);
        BubblePlacement.Result r = BubblePlacement.resolve(aLoc[0], anchorCenterX, bubbleW, windowWidth(anchor), margin);
        bubbleView.setIndicatorLocation(r.indicator);
        // The clamped left edge is turned back into an x offset from the anchor's left, the form
        // showAsDropDown takes.
        showAsDropDown(anchor, r.left - aLoc[0], 0, Gravity.START);
    }

    public void showRightAlign(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        bubbleView.setIndicatorDirection(BubbleView.IndicatorDirection.TOP);
        getContentView().measure(
                makeDropDownMeasureSpec(getWidth()),
                makeDropDownMeasureSpec(getHeight()));
        int bubbleW = getContentView().getMeasuredWidth();
        int[] aLoc = viewLocation(anchor);
        // Aligns right edges: an anchor at x 300 with width 100 and a bubble 250 wide gives a
        // desired left of 150.
        int desired = aLoc[0] + anchor.getWidth() - bubbleW;
        int anchorCenterX = aLoc[0] + anchor.getWidth() / 2;
        int margin = dp(8);
        BubblePlacement.Result r = BubblePlacement.resolve(desired, anchorCenterX, bubbleW, windowWidth(anchor), margin);
        bubbleView.setIndicatorLocation(r.indicator);
        showAsDropDown(anchor, r.left - aLoc[0], 0, Gravity.START);
    }

    public void show(View v) {
        if (isShowing()) {
            dismiss();
            return;
        }
        getContentView().measure(
                makeDropDownMeasureSpec(getWidth()),
                makeDropDownMeasureSpec(getHeight()));
        // A negative offset shifts the bubble left so its right edge lines up with the anchor's
        // right edge; no margin clamp or arrow update is done here.
        int offsetX = v.getWidth() - getContentView().getMeasuredWidth();
        showAsDropDown(v, offsetX, 0, Gravity.START);
    }
}
