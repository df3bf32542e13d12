/*
 * Mutable container for a queue shop product page: a point record, a list of product cards and a
 * product time record. The setters store references as given and the getters return them
 * unchanged, so a caller of getProduct_list shares the same List object.
 */
package com.lorranex.cloudgame.gamequeue.net.productmodel;

import java.util.List;

public final class GameQueueProductModel {
    private GameQueueProductPoint point;

    /**
     * Null until setProduct_list is called, so callers must check before iterating.
     */
    private List<GameQueueProductCard> product_list;

    private GameQueueProductTime product_time;

    public final GameQueueProductPoint getPoint() {
        return this.point;
    }

    public final List<GameQueueProductCard> getProduct_list() {
        return this.product_list;
    }

    public final GameQueueProductTime getProduct_time() {
        return this.product_time;
    }

    public final void setPoint(GameQueueProductPoint point) {
        this.point = point;
    }

    public final void setProduct_list(List<GameQueueProductCard> product_list) {
        this.product_list = product_list;
    }

    public final void setProduct_time(GameQueueProductTime product_time) {
        this.product_time = product_time;
    }
}
