package com.lorranex.cloudgame.handler.view.joystick.touch

import com.lorranex.cloudgame.handler.view.joystick.JoystickViewEventCallback
import com.lorranex.cloudgame.handler.view.joystick.hot.HotJoystaickCallback

/**
 * A drag hot zone that acts as a stick itself: its moves as stick values, and its raw touches.
 */
interface HotJoystickTouchCallback : JoystickViewEventCallback, HotJoystaickCallback
