/*
 * Common base response extended with a QueueState payload in data, which stays null until it is
 * set.
 */
package com.lorranex.cloudgame.gamequeue.net.model;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

public final class QueueStateResponse extends ComBaseResponse {
    private QueueState data;

    public final QueueState getData() {
        return data;
    }

    public final void setData(QueueState data) {
        this.data = data;
    }
}
