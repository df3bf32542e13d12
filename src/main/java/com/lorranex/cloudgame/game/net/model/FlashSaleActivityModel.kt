/*
 * Holds one flash-sale entry as plain data; amount, id, position and product_id can be read
 * anywhere but set only inside this class.
 */
package com.lorranex.cloudgame.game.net.model

import java.util.ArrayList

class FlashSaleActivityModel {
    var amount: Double = 0.0
        private set
    var id: Int = 0
        private set
    var images: ArrayList<Images>? = null

    var position: Int = 0
        private set
    var product_id: Int = 0
        private set
    val product_name: String = ""
    var delay: Long = 10
    var remaining_time: Long = 100

    var color: String = ""

}
