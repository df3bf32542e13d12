/*
 * Click hooks from the speed-up card list; each passes the tapped row's position, which
 * GameQueueSPUtils uses as an index into its card list.
 */
package com.lorranex.cloudgame.gamequeue.spcard;

public interface GameQueueSPCardCallback {

    void gameLineCardExChange(int position);

    void gameLineCardUse(int position);
}
