/*
 * Carries the data one queue alert needs: the target game name for the switch dialog, the wait
 * time that the entry dialog counts down, and whether a speed-up is active, which picks the
 * outcome when that countdown ends.
 */
package com.lorranex.cloudgame.gamequeue.flow.local.alert;

public class GameQueueAlerModel {
    
    private String strChangeGameName; //切换的游戏名称
    /**
     * Counted down once per tick by the entry dialog, so 30 closes that dialog after 30 one-second
     * ticks.
     */
    private long strWaitTime; //排队时间
    private boolean isSpeedUp;
    
    public GameQueueAlerModel(String strChangeGameName, long strWaitTime, boolean isSpeedUp) {
        this.strChangeGameName = strChangeGameName;
        this.strWaitTime = strWaitTime;
        this.isSpeedUp = isSpeedUp;
    }
    
    /**
     * For the switch dialog only; the wait time stays 0 and the speed-up flag stays false.
     */
    public GameQueueAlerModel(String strChangeGameName) {
        this.strChangeGameName = strChangeGameName;
    }
    
    /**
     * For the entry dialog, which needs no game name.
     */
    public GameQueueAlerModel(long strWaitTime, boolean isSpeedUp) {
        this.strWaitTime = strWaitTime;
        this.isSpeedUp = isSpeedUp;
    }
    
    public String getStrChangeGameName() {
        return strChangeGameName;
    }
    
    public void setStrChangeGameName(String strChangeGameName) {
        this.strChangeGameName = strChangeGameName;
    }
    
    public long getStrWaitTime() {
        return strWaitTime;
    }
    
    public void setStrWaitTime(long strWaitTime) {
        this.strWaitTime = strWaitTime;
    }
    
    public boolean isSpeedUp() {
        return isSpeedUp;
    }
    
    public void setSpeedUp(boolean speedUp) {
        isSpeedUp = speedUp;
    }
}
