/*
 * Holds one recommended game entry: id, names, image and an optional tag list.
 */
package com.lorranex.cloudgame.gamequeue.net.productmodel

import androidx.annotation.Keep

@Keep
class GameQueueRecommend {
    var id: Long = 0
    var name: String = ""
    var title: String = ""
    var tags: List<gameTags>? = null
    var image: String = ""

}
