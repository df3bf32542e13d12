/*
 * Routes clicks from many buttons to static actions on HandlerModifyButtonsView. Each listener
 * instance keeps the index it was built with. On click, it passes its buttonsView and the clicked
 * view to the action that index selects. One class serves every button, so the index given at
 * construction alone decides what a click does. All instances wired to the same buttonsView act on
 * that shared view.
 */
package com.lorranex.cloudgame.handler.view.modify;

import android.view.View;

public final class HandlerModifyButtonClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and never checked against a range; 0 to 11 select named actions.
     */
    public final int buttonIndex;
    public final HandlerModifyButtonsView buttonsView;

    /**
     * Arguments arrive view first, then index, the reverse of the field order.
     */
    public HandlerModifyButtonClickListener(HandlerModifyButtonsView buttonsView1, int index1){
        this.buttonIndex=index1;
        this.buttonsView=buttonsView1;

    }

    @Override
    public void onClick(View view) {
         switch (buttonIndex){
             case 0:
                 HandlerModifyButtonsView.toggleSettingMenu(buttonsView,view);
                 break;
             case 1:
                 HandlerModifyButtonsView.showMouseTab(buttonsView,view);
                 break;
             case 2:
                 HandlerModifyButtonsView.showKeyboardCodeTab(buttonsView,view);
                 break;
             case 3:
                 HandlerModifyButtonsView.restoreButtonFromDefine(buttonsView,view);
                 break;
             case 4:
                 HandlerModifyButtonsView.hideAddKeycodeLayout(buttonsView,view);
                 break;
             case 5:
                 HandlerModifyButtonsView.hideDefaultHandleLayout(buttonsView,view);
                 break;
             case 6:
                 HandlerModifyButtonsView.onAddKeyboardClick(buttonsView,view);
                 break;
             case 7:
                 HandlerModifyButtonsView.deleteCurrentButton(buttonsView,view);
                 break;
             case 8:
                 HandlerModifyButtonsView.resetToDefaultLayout(buttonsView,view);
                 break;
             case 9:
                 HandlerModifyButtonsView.clearSelectedButton(buttonsView,view);
                 break;
             case 10:
                 HandlerModifyButtonsView.setCurrentButtonActionTypeOne(buttonsView,view);
                 break;
             case 11:
                 HandlerModifyButtonsView.setCurrentButtonActionTypeTwo(buttonsView,view);
                 break;
             // Any index outside 0 to 11, including negative ones, lands here and sets action type
             // three rather than being rejected.
             default:
                 HandlerModifyButtonsView.setCurrentButtonActionTypeThree(buttonsView,view);
        }
    }
}
