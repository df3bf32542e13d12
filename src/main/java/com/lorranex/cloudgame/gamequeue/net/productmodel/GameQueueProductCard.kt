/*
 * Holds one queue product card, with the price kept as a string and the images as a nullable list.
 */
package com.lorranex.cloudgame.gamequeue.net.productmodel

import androidx.annotation.Keep

@Keep
class GameQueueProductCard {
    var Num = 0
    var expire_num = 0
    var images: List<GameQueueProductCardImage>? = null
    var product_id: Long = 0
    var name: String = ""
    var title: String = ""
    var description: String = ""
    var product_type: String = ""
    var price = "0"
    var expire_time: String = ""
}
