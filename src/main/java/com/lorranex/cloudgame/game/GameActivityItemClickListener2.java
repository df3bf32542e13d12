/*
 * Dialog item-click listener that passes the clicked position and object to a static GameActivity
 * method picked by caseIndex; it keeps no activity reference.
 */
package com.lorranex.cloudgame.game;

import com.lorranex.cloudgame.alertview.OnItemClickListener;

public final class GameActivityItemClickListener2 implements OnItemClickListener {
    public final int caseIndex;

    public GameActivityItemClickListener2( int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onItemClick(Object o, int position) {


        // A value of 0 goes to ignoreFailResult and any other value goes to onDialogItemClick.
        switch (caseIndex) {
            case 0:
                GameActivity.ignoreFailResult(position, o);
                break;

            default:
                GameActivity.onDialogItemClick(position, o);
                break;

        }


    }
}
