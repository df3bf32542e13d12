/*
 * A mutable holder of position, key, value and press fields, all defaulting to zero.
 */
package com.lorranex.cloudgame.handler.utils

class HandlerVirMouseClickEvent (
    var px : Float = 0F,
    var py : Float = 0F ,
    var vx : Float = 0F,
    var vy : Float = 0F ,
    var key : Int = 0 ,
    var value : Int = 0 ,
    var press : Int = 0
){

}
