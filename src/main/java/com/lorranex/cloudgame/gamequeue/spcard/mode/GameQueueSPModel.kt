/*
 * Mutable holder for one product card's display text, image list, numeric counts, price and expiry
 * fields, defaulting to empty strings, zero and a null image list.
 */
package com.lorranex.cloudgame.gamequeue.spcard.mode

class GameQueueSPModel {

    var name: String = ""
    var description: String = ""
    var images: MutableList<GameQueueSPImageModel>? =null
    var product_id = 0
    var Num = 0
    var expire_num = 0
    var price: String = ""
    var expire_time: String = ""
    var product_type = ""
    var title: String =""
}
