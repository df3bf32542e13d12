/*
 * Drives a ComToast whose layout depends on a ToastType, can count down with an interval timer,
 * and reports events to a GameToastListener. Callers chain calls in order: onCreate picks the
 * layout, sets the texts and wires the buttons; then setDuration, setCode and setToastListener;
 * then show, which starts the timer only when the duration is positive. On each tick, doNext
 * writes the remaining count into the layout, and when the count reaches zero it cancels the toast
 * and calls timeEnd. The dismiss callback stops the timer and then forwards onDismiss.
 */
package com.lorranex.cloudgame.game.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.common.utils.RxTimerUtils;
import com.lorranex.cloudgame.common.view.toast.ComToast;
import com.lorranex.cloudgame.common.view.toast.OnToastListener;

public class GameCustomeToast implements RxTimerUtils.IRxNext {


    /**
     * A code assigned by the caller; hidden resets it to 0.
     */
    public int mCode;
    public enum ToastType{
        NORMAL,
        TIMEEND,
        CANCEL,
        ADDTIME,
        ADDTIMESUB
    }

    private Context mContext;

    private int mDuration;

    private RxTimerUtils rxTimrUtils;

    private ComToast mToast;

    private ToastType mType;

    private GameToastListener mListener;


    public interface GameToastListener{
        void timeEnd(ComToast toast, ToastType type);
        void doNext(ComToast toast, ToastType type);

        void onShow(ComToast toast, ToastType type);
        void onDismiss(ComToast toast, ToastType type);
    }

    /**
     * Formats a count of seconds as mm:ss, so 125 gives 2 minutes and 5 seconds, shown as "02:05".
     * Minutes above 99 print all their digits.
     */
    private String cal(int time){
        int minutes=time/60;
        int secondes=time%60;

        String sZero = secondes < 10 ? "0" : "";
        String sDuration = sZero + String.valueOf(secondes) ;

        String mZero = minutes < 10 ? "0" : "";
        String mString = mZero + String.valueOf(minutes);

        if (minutes == 0){
            mString = "00";
        }
        if (secondes == 0){
            sDuration = "00";
        }

        return mString.concat(":").concat(sDuration);
    }

    /**
     * Any running timer is cancelled first, so two intervals never tick against the same
     * countdown. The new timer calls doNext repeatedly with a period of 1000.
     */
    private void addTimeHandler(int mDuration) {
        this.mDuration = mDuration;
        if (rxTimrUtils != null){
            rxTimrUtils.cancle();
        }
        rxTimrUtils = new RxTimerUtils();
        rxTimrUtils.interval(1000, this);
    }

    /**
     * Only the ADDTIME and CANCEL layouts have a button to wire; other types get no click
     * handling. This must run after setView, because it looks up views in the inflated toast.
     */
    private void layoutSubViewManager(ToastType style){
        switch (style){
            case ADDTIME:
                View add_time = mToast.findViewById(AppResourceIds.id.toast_add_time);
                add_time.setOnClickListener(q -> closeClick(q));
                break;
            case CANCEL:
                View closeView = mToast.findViewById(AppResourceIds.id.toast_close);
                closeView.setOnClickListener(q -> closeClick(q));
                break;
        }
    }

    /**
     * The close button cancels the toast. The add-time button leaves the toast open and hands
     * control to the listener's doNext.
     */
    public void closeClick(View view){
        if (view.getId() == AppResourceIds.id.toast_close){
            mToast.cancel();
        } else if (view.getId() == AppResourceIds.id.toast_add_time){
            if (mListener != null){
                mListener.doNext(mToast, mType);
            }
        }
    }

    /**
     * TIMEEND and any unlisted type both end up with the time layout.
     */
    private int switchLayoutWithType(ToastType style){
        int layoutID = AppResourceIds.layout.game_toast_time;
        switch (style){
            case NORMAL:
                layoutID = AppResourceIds.layout.game_toast_text;
                break;
            case TIMEEND:
                layoutID = AppResourceIds.layout.game_toast_time;
                break;
            case CANCEL:
                layoutID = AppResourceIds.layout.game_toast_cancel;
                break;
            case ADDTIME:
                layoutID = AppResourceIds.layout.game_toast_add;
                break;
            case ADDTIMESUB:
                layoutID = AppResourceIds.layout.game_toast_add_number;
                break;
        }
        return layoutID;
    }


    @Override
    public void doNext() {

        ComLoggerUtils.getInstance().EShort("toast === ", "mType === " + mType + "Duration == " + String.valueOf(mDuration));

        // TIMEEND shows the raw second count, while ADDTIME and ADDTIMESUB show mm:ss. NORMAL and
        // CANCEL update no text but still count down.
        if (mType == ToastType.TIMEEND){
            mToast.setText(AppResourceIds.id.toast_time, String.valueOf(mDuration));
        } else if (mType == ToastType.ADDTIME ||
                mType == ToastType.ADDTIMESUB){
            mToast.setText(AppResourceIds.id.toast_surplus_time, cal(mDuration));
        }
        // The value is shown before it is decremented. With a duration of 3, the ticks show 3, 2
        // and 1, and the third tick cancels the toast and reports timeEnd.
        mDuration--;
        if (mDuration <= 0){
            mToast.cancel();
            if (mListener != null){
                mListener.timeEnd(mToast, mType);
            }
        }
    }

    /**
     * values must hold at least one entry: values[0] becomes the message and an optional values[1]
     * becomes the subtitle. An empty array throws an index exception.
     */
    public GameCustomeToast onCreate(Activity context, ToastType style, CharSequence... values) {
        mType = style;
        int layoutInt = switchLayoutWithType(style);
        // Dismissal cancels the timer so a closed toast stops ticking. The listener is read at
        // event time, so setToastListener may be called after onCreate.
        mToast = new ComToast<>(context).setYOffset(30).setOnToastListener(new OnToastListener() {
            @Override
            public void onDismiss(ComToast toast) {
                if (rxTimrUtils != null){
                    ComLoggerUtils.getInstance().EShort("toast === ", "定时器销毁 ------ 3");
                    rxTimrUtils.cancle();
                }

                if (mListener != null){
                    mListener.onDismiss(toast, mType);
                }
            }

            @Override
            public void onShow(ComToast toast) {
                if (mListener != null){
                    mListener.onShow(toast, mType);
                }
            }
        }).setView(layoutInt).setAnimStyle(android.R.style.Animation_Dialog).setText(android.R.id.message, values[0]);
        if (values.length > 1){
            mToast.setText(AppResourceIds.id.subtitle, values[1]);
        }
        layoutSubViewManager(style);
        return this;
    }

    /**
     * Only takes effect if it is called before show, which reads it to decide whether to start the
     * timer.
     */
    public GameCustomeToast setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public GameCustomeToast setCode(int code) {
        mCode = code;
        return this;
    }

    public GameCustomeToast hidden() {
        if (mToast != null){
            mToast.cancel();
        }
        mCode = 0;
        return this ;
    }

    public boolean isShow() {
        if (mToast != null){
            return mToast.isShow();
        }
        return false ;
    }

    public GameCustomeToast setToastListener(GameToastListener listener) {
        mListener = listener;
        return this ;
    }

    public GameCustomeToast show() {
        ComLoggerUtils.getInstance().EShort("toast === ", "show");
        // With a zero or negative duration no timer starts, so nothing in this class closes the
        // toast on its own.
        if (mDuration > 0){
            addTimeHandler(mDuration);
        }
        mToast.show();

        return this;
    }
}
