/*
 * Builds fixed control layouts and keyboard rows out of HandlerGamePadViewModel and
 * HandlerButtonDataParams objects. buttonList picks one of two layouts by viewType: a 15-button
 * gamepad layout tagged controller 1, or a 16-key keyboard layout tagged controller 2. Both
 * layouts are measured against a 667 by 375 reference screen. In the layouts, the default* fields
 * hold each button's size and place, while the live size and position are zeroed and the live
 * alpha and visibility are copied from the defaults. The keyBoard*List methods each return one row
 * of keys, with per-key live widths, a height of 24 and fixed default sizes of 82, and every key
 * in those rows has type 1 and actionType 1.
 */
package com.lorranex.cloudgame.handler.test

import com.lorranex.cloudgame.handler.model.HandlerButtonDataParams
import com.lorranex.cloudgame.handler.model.HandlerGamePadViewModel

/**
 * Holds no state of its own: every method creates a new list and new button objects on each call,
 * so results from separate calls never share instances and callers may change them freely.
 */
object HandlerTest {

    @JvmStatic
    fun main(args: Array<String>) {
    }

    /**
     * Loops over indices 0 to 14 and lets a when branch fill in each button, so a button's place
     * in buttonViewList equals its branch index. To add a button, raise the loop bound and add a
     * branch. An index with no branch is still appended, carrying only the shared fields that are
     * set after the when.
     */
    private fun buttonGamePadList(): HandlerGamePadViewModel {
        val viewModel = HandlerGamePadViewModel()
        // Every position and size in this layout is measured in this 667 by 375 space; for
        // example, the face-button cluster is centred on x 550, y 281.
        viewModel.originalScreenHeight = 375
        viewModel.originalScreenWidth = 667
        // Controller 1 tags the gamepad layout. buttonKeycodeList uses 2, which is also the
        // viewType that buttonList maps to the keyboard layout.
        viewModel.controller = 1
        // The list must exist before the loop, because the safe-call add below would silently add
        // nothing if buttonViewList were still null.
        viewModel.buttonViewList = ArrayList()
        for(i in 0 until 15) {
            // apply runs the when branch and the shared resets on the new object and then returns
            // that same object, which is what gets added to the list.
            val buttonViewModel = HandlerButtonDataParams().apply {
                when(i) {
                    0 -> {
                        // LT and RT both carry keyCode 0xff, so any code that tells them apart has
                        // to use other fields, such as name or position.
                        keyCode = intArrayOf(0xff)
                        name = "LT"
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        defaultWidth = 84
                        defaultHeight = 70
                        defaultPositionX = 85
                        defaultPositionY = 103
                        // The left shoulder controls (LT, LB) tilt -45 and the right ones (RT, RB)
                        // tilt 45, and all four use style 2. LT and LB leave actionType at the
                        // HandlerButtonDataParams default, while RT and RB set it to 1.
                        angle = -45f
                        style = 2
                    }
                    1 -> {
                        keyCode = intArrayOf(0xff)
                        name = "RT"
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        defaultWidth = 84
                        defaultHeight = 70
                        defaultPositionX = 576
                        defaultPositionY = 103
                        angle = 45f
                        style = 2
                        actionType = 1
                    }
                    2 -> {
                        keyCode = intArrayOf(0x100)
                        name = "LB"
                        defaultWidth = 84
                        defaultHeight = 70
                        defaultPositionX = 123
                        defaultPositionY = 140
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        // LB and RB get types 5 and 6, unlike the type 1 that LT, RT and the face
                        // buttons use.
                        type = 5
                        angle = -45f
                        style = 2
                    }
                    3 -> {
                        keyCode = intArrayOf(0x200)
                        name = "RB"
                        defaultWidth = 84
                        defaultHeight = 70
                        defaultPositionX = 538
                        defaultPositionY = 140
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 6
                        angle = 45f
                        style = 2
                        actionType = 1
                    }
                    // Y, A, X and B form a diamond around (550, 281). Y at y 229 and A at y 333
                    // sit 52 above and below it, and X at x 498 and B at x 602 sit 52 to the left
                    // and right. All four are 82 by 82 with style 1 and angle 0.
                    4 -> {
                        keyCode = intArrayOf(0x8000)
                        name = "Y"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 550
                        defaultPositionY = 229
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                        actionType = 1
                    }
                    5 -> {
                        keyCode = intArrayOf(0x1000)
                        name = "A"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 550
                        defaultPositionY = 333
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                        actionType = 1
                    }
                    6 -> {
                        keyCode = intArrayOf(0x4000)
                        name = "X"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 498
                        defaultPositionY = 281
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                        actionType = 1
                    }
                    7 -> {
                        keyCode = intArrayOf(0x2000)
                        name = "B"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 602
                        defaultPositionY = 281
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                        actionType = 1
                    }
                    8 -> {
                        keyCode = intArrayOf(0x20)
                        // BACK and START share the size 82 by 66, y 38 and style 3, and set no
                        // angle, so they keep the class default for it.
                        name = "BACK"
                        defaultWidth = 82
                        defaultHeight = 66
                        defaultPositionX = 174
                        defaultPositionY = 38
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        style = 3
                        actionType = 1
                    }
                    9 -> {
                        keyCode = intArrayOf(0x10)
                        name = "START"
                        defaultWidth = 82
                        defaultHeight = 66
                        defaultPositionX = 503
                        defaultPositionY = 38
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        style = 3
                        actionType = 1
                    }
                    10 -> {
                        // left_joystick
                        name = "joystick"
                        // Neither joystick sets keyCode, angle or style, so both keep the class
                        // defaults. An actionType of 0 sets them apart from the key buttons, which
                        // use 1.
                        defaultWidth = 126
                        defaultHeight = 126
                        defaultPositionX = 91
                        defaultPositionY = 279
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 2   // joystick的type都设为2
                        actionType = 0
                    }
                    11 -> {
                        // right_joystick
                        name = "rightJoystick"
                        defaultWidth = 126
                        defaultHeight = 126
                        defaultPositionX = 382
                        // The right stick sits at y 289, 10 below the left stick's 279, and has
                        // the same 126 by 126 size.
                        defaultPositionY = 289
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 2    // joystick的type都设为2
                        actionType = 0
                    }
                    12 -> {
                        // shizi is the only entry whose keyCode array holds four values (19 to
                        // 22). It has type 3 and actionType 0 and sets no style.
                        keyCode = intArrayOf(19,20,21,22)
                        name = "shizi"
                        defaultWidth = 146
                        defaultHeight = 146
                        defaultPositionX = 229
                        defaultPositionY = 273
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 3
                        actionType = 0
                    }
                    13 -> {
                        keyCode = intArrayOf(0x40)
                        name = "LS"
                        defaultWidth = 74
                        defaultHeight = 74
                        defaultPositionX = 52
                        defaultPositionY = 192
                        defaultAlpha = 1.0f
                        // LS and RS start hidden, because defaultVisible 0 is copied into visible
                        // below. Their x values, 52 and 615, add up to 667, the reference width.
                        defaultVisible = 0
                        type = 1
                        // Inside apply, this is the HandlerButtonDataParams receiver, so
                        // this.style is the same property that other branches set as plain style.
                        this.style = 1
                        actionType = 1
                    }
                    14 -> {
                        keyCode = intArrayOf(0x80)
                        name = "RS"
                        defaultWidth = 74
                        defaultHeight = 74
                        defaultPositionX = 615
                        defaultPositionY = 192
                        defaultAlpha = 1.0f
                        defaultVisible = 0
                        type = 1
                        this.style = 1
                        actionType = 1
                    }
                }
                // After every branch, the live alpha and visibility are copied from the defaults
                // and the live size and position are zeroed, so only the default* fields carry the
                // layout. Every defaultAlpha here is 1.0f, so every button starts at alpha 1.0.
                alpha = defaultAlpha
                // No branch sets the live height, width or position, so these zeros are the only
                // values they get, whatever the class default is.
                height = 0
                width = 0
                positionX = 0
                positionY = 0
                visible = defaultVisible
            }
            // The safe call adds only when buttonViewList is non-null, which the assignment before
            // the loop ensures.
            viewModel.buttonViewList?.add(buttonViewModel)
        }
        // Returned with 15 entries in index order, LT first and RS last.
        return viewModel
    }

    /**
     * key code
     */
    private fun buttonKeycodeList(): HandlerGamePadViewModel {
        // Built the same way as the gamepad layout, but with 16 keys and controller 2. Each key
        // holds a single code that goes with its name.
        val viewModel = HandlerGamePadViewModel()
        viewModel.originalScreenHeight = 375
        viewModel.originalScreenWidth = 667
        viewModel.buttonViewList = ArrayList()
        // Controller 2 matches the viewType that buttonList maps to this layout.
        viewModel.controller = 2
        for(i in 0 until 16) {
            val buttonViewModel = HandlerButtonDataParams().apply {
                when(i) {
                    0 -> {
                        // Only Q and H set actionType to 1. The other fourteen keys keep the
                        // HandlerButtonDataParams default.
                        keyCode = intArrayOf(81)
                        name = "Q"
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 83
                        defaultPositionY = 89
                        angle = 0f
                        style = 1
                        actionType = 1
                    }
                    1 -> {
                        keyCode = intArrayOf(69)
                        name = "E"
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 584
                        defaultPositionY = 89
                        angle = 0f
                        style = 1
                    }
                    2 -> {
                        keyCode = intArrayOf(67)
                        name = "C"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 129
                        defaultPositionY = 145
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                    }
                    3 -> {
                        keyCode = intArrayOf(90)
                        name = "Z"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 538
                        defaultPositionY = 145
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                    }
                    4 -> {
                        // A, S, W and D reuse the exact four positions of the gamepad's Y, A, X
                        // and B, so the same diamond around (550, 281) holds these letter keys.
                        keyCode = intArrayOf(65)
                        name = "A"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 550
                        defaultPositionY = 229
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                    }
                    5 -> {
                        keyCode = intArrayOf(83)
                        name = "S"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 550
                        defaultPositionY = 333
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                    }
                    6 -> {
                        keyCode = intArrayOf(87)
                        name = "W"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 498
                        defaultPositionY = 281
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                    }
                    7 -> {
                        keyCode = intArrayOf(68)
                        name = "D"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 602
                        defaultPositionY = 281
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                    }
                    8 -> {
                        // Esc is the only key in this layout that sets no angle, so it keeps the
                        // class default. Every other key sets an explicit angle.
                        keyCode = intArrayOf(27)
                        name = "Esc"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 197
                        defaultPositionY = 43
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        style = 1
                    }
                    9 -> {
                        keyCode = intArrayOf(13)
                        name = "Enter"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 475
                        defaultPositionY = 43
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                    }
                    // The four arrows share style 4 and the size 82 by 82 and sit in a diamond
                    // around (113, 281) with a 52 offset. Apart from name, key code and position,
                    // they differ only in angle: up 0, right 90, down 180, left 270.
                    10 -> {
                        keyCode = intArrayOf(38)
                        name = "↑"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 113
                        defaultPositionY = 229
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        style = 4
                        angle = 0f
                    }
                    11 -> {
                        keyCode = intArrayOf(40)
                        name = "↓"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 113
                        defaultPositionY = 333
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 180f
                        style = 4
                    }
                    12 -> {
                        keyCode = intArrayOf(37)
                        name = "←"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 61
                        defaultPositionY = 281
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 270f
                        style = 4
                    }
                    13 -> {
                        keyCode = intArrayOf(39)
                        name = "→"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 165
                        defaultPositionY = 281
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 90f
                        style = 4
                    }
                    14 -> {
                        // H and Tab share y 104, at x 251 and 416. H is the only key here besides
                        // Q that sets actionType.
                        keyCode = intArrayOf(72)
                        name = "H"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 251
                        defaultPositionY = 104
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        style = 1
                        angle = 0f
                        actionType = 1
                    }
                    15 -> {
                        keyCode = intArrayOf(9)
                        name = "Tab"
                        defaultWidth = 82
                        defaultHeight = 82
                        defaultPositionX = 416
                        defaultPositionY = 104
                        defaultAlpha = 1.0f
                        defaultVisible = 1
                        type = 1
                        angle = 0f
                        style = 1
                    }
                }
                // This is the same post-processing as in the gamepad layout: live alpha and
                // visibility come from the defaults, and live size and position are zeroed.
                alpha = defaultAlpha
                height = 0
                width = 0
                positionX = 0
                positionY = 0
                visible = defaultVisible
            }
            viewModel.buttonViewList?.add(buttonViewModel)
        }
        // Returned with 16 entries in index order, Q first and Tab last.
        return viewModel
    }

    /**
     * Maps viewType to a layout. 2 gives the keyboard layout, and 1 or any other value, such as 0
     * or 3, gives the gamepad layout. Each call builds a new view model, so changes to one result
     * never show up in a later call.
     */
    fun buttonList(viewType: Int): HandlerGamePadViewModel {
        return when(viewType) {
            2 -> buttonKeycodeList()
            1 -> buttonGamePadList()
            else -> buttonGamePadList()
        }
    }

    /**
     * F页
     */
    fun keyBoardFList(): List<HandlerButtonDataParams> {
        // Builds the 13-key function row: Esc, then F1 to F12. F1 has code 112 and each later F
        // key is one higher, so F12 ends at 123.
        val list = ArrayList<HandlerButtonDataParams>()
        (0 until 13).forEach {i->
            val data = HandlerButtonDataParams().apply {
                // Live widths in this row add up to 467: 41 for Esc, 32 for F1, 34 for F7, 37 for
                // F11, 39 for F10 and F12, and 35 for the rest.
                val w = when(i) {
                    0 -> 41
                    1 -> 32
                    2,3,4,5,6,8,9 -> 35
                    7 -> 34
                    10,12 -> 39
                    11 -> 37
                    else -> 0
                }
                // Unlike the layout builders, these keys carry their size in the live width and
                // height (height 24), while defaultWidth and defaultHeight are fixed at 82 below
                // for every key.
                width = w
                height = 24
                newButton = 0
                defaultVisible = 1
            }
            // Setting fields outside apply has the same effect as setting them inside it. Every
            // key in the row gets type 1, visible 1, actionType 1 and an 82 by 82 default size.
            data.type = 1
            data.visible = 1
            data.defaultHeight = 82
            data.defaultWidth = 82
            data.actionType = 1
            // The name and code come from a second when on the same index, so this when and the
            // width when above must stay in step; for example, index 7 is F7 with width 34.
            when(i) {
                0 -> {
                    data.name = "Esc"
                    // Esc uses 27, the same code as the Esc key in the keyboard layout.
                    data.keyCode = intArrayOf(27)
                }
                1 -> {
                    data.name = "F1"
                    data.keyCode = intArrayOf(112)
                }
                2 -> {
                    data.name = "F2"
                    data.keyCode = intArrayOf(113)
                }
                3 -> {
                    data.name = "F3"
                    data.keyCode = intArrayOf(114)
                }
                4 -> {
                    data.name = "F4"
                    data.keyCode = intArrayOf(115)
                }
                5 -> {
                    data.name = "F5"
                    data.keyCode = intArrayOf(116)
                }
                6 -> {
                    data.name = "F6"
                    data.keyCode = intArrayOf(117)
                }
                7 -> {
                    data.name = "F7"
                    data.keyCode = intArrayOf(118)
                }
                8 -> {
                    data.name = "F8"
                    data.keyCode = intArrayOf(119)
                }
                9 -> {
                    data.name = "F9"
                    data.keyCode = intArrayOf(120)
                }
                10-> {
                    data.name = "F10"
                    data.keyCode = intArrayOf(121)
                }
                11-> {
                    data.name = "F11"
                    data.keyCode = intArrayOf(122)
                }
                12-> {
                    data.name = "F12"
                    data.keyCode = intArrayOf(123)
                }
            }
            // add(i, data) inserts at index i. Because i runs upward from 0 and the list already
            // holds i items, this appends. With any other order, an i beyond the current size
            // would throw IndexOutOfBoundsException.
            list.add(i, data)
        }
        // Returns 13 keys, Esc at index 0 and F12 at index 12.
        return list
    }

    /**
     * 数字L1页
     */
    fun keyBoardL1List(): List<HandlerButtonDataParams> {
        // Builds the 14-key number row: backquote, the digits 1 to 9 and 0, minus, equals, and
        // Back. The digits 1 to 9 use codes 49 to 57, and 0, which comes after 9 in the row, uses
        // 48.
        val list = ArrayList<HandlerButtonDataParams>()
        (0 until 14).forEach {i->
            val data = HandlerButtonDataParams().apply {
                // The widths are 36 for backquote, 29 for 1, 32 for the eleven keys from 2 to
                // equals, and 50 for Back. They add up to 467, the same total as the function row.
                val w = when(i) {
                    0 -> 36
                    1 -> 29
                    2,3,4,5,6,7,8,9,10,11,12 -> 32
                    13 -> 50
                    else -> 0
                }
                width = w
                height = 24
                // As in the other rows, newButton is set to 0 on every key, and the default size
                // is 82 while the live size is per key.
                newButton = 0
                defaultVisible = 1
            }
            data.type = 1
            data.visible = 1
            data.defaultHeight = 82
            data.defaultWidth = 82
            data.actionType = 1
            when(i) {
                0 -> {
                    data.name = "`"
                    data.keyCode = intArrayOf(192)
                }
                1 -> {
                    data.name = "1"
                    data.keyCode = intArrayOf(49)
                }
                2 -> {
                    data.name = "2"
                    data.keyCode = intArrayOf(50)
                }
                3 -> {
                    data.name = "3"
                    data.keyCode = intArrayOf(51)
                }
                4 -> {
                    data.name = "4"
                    data.keyCode = intArrayOf(52)
                }
                5 -> {
                    data.name = "5"
                    data.keyCode = intArrayOf(53)
                }
                6 -> {
                    data.name = "6"
                    data.keyCode = intArrayOf(54)
                }
                7 -> {
                    data.name = "7"
                    data.keyCode = intArrayOf(55)
                }
                8 -> {
                    data.name = "8"
                    data.keyCode = intArrayOf(56)
                }
                9 -> {
                    data.name = "9"
                    data.keyCode = intArrayOf(57)
                }
                10-> {
                    data.name = "0"
                    data.keyCode = intArrayOf(48)
                }
                11-> {
                    data.name = "-"
                    data.keyCode = intArrayOf(189)
                }
                12-> {
                    data.name = "="
                    data.keyCode = intArrayOf(187)
                }
                13 -> {
                    data.name = "Back"
                    // Back uses code 8 and is the widest key in this row.
                    data.keyCode = intArrayOf(8)
                }
            }
            // The same append-by-index rule as in keyBoardFList holds: indices must arrive in
            // increasing order from 0.
            list.add(i, data)
        }
        return list
    }

    /**
     * 字母L2页
     */
    fun keyBoardL2List(): List<HandlerButtonDataParams> {
        // Builds the 14-key row from Tab through backslash. defaultVisible is set outside apply
        // here, unlike in the F, L1, L3 and L4 rows, but every key still ends up at 1.
        val list = ArrayList<HandlerButtonDataParams>()
        (0 until 14).forEach { i ->
            val data = HandlerButtonDataParams().apply {
                // Widths add up to 452: 46 for Tab, 27 for I, 28 for both brackets, 30 for
                // backslash, and 31 to 35 for the other letters.
                val w = when (i) {
                    0 -> 46
                    1,9 -> 34
                    2 -> 35
                    3,5,6,10 -> 31
                    4,7 -> 33
                    8 -> 27
                    11,12 -> 28
                    13 -> 30
                    else -> 0
                }
                width = w
                height = 24
                newButton = 0
            }
            data.type = 1
            data.visible = 1
            data.defaultVisible = 1
            data.defaultHeight = 82
            data.defaultWidth = 82
            data.actionType = 1
            when (i) {
                0 -> {
                    data.name = "Tab"
                    // Tab uses 9, the same code as Tab in the keyboard layout; Q, W and E also
                    // share their codes with that layout.
                    data.keyCode = intArrayOf(9)
                }
                1 -> {
                    data.name = "Q"
                    data.keyCode = intArrayOf(81)
                }
                2 -> {
                    data.name = "W"
                    data.keyCode = intArrayOf(87)
                }
                3 -> {
                    data.name = "E"
                    data.keyCode = intArrayOf(69)
                }
                4 -> {
                    data.name = "R"
                    data.keyCode = intArrayOf(82)
                }
                5 -> {
                    data.name = "T"
                    data.keyCode = intArrayOf(84)
                }
                6 -> {
                    data.name = "Y"
                    data.keyCode = intArrayOf(89)
                }
                7 -> {
                    data.name = "U"
                    data.keyCode = intArrayOf(85)
                }
                8 -> {
                    data.name = "I"
                    data.keyCode = intArrayOf(73)
                }
                9 -> {
                    data.name = "O"
                    data.keyCode = intArrayOf(79)
                }
                10 -> {
                    data.name = "P"
                    data.keyCode = intArrayOf(80)
                }
                11 -> {
                    data.name = "["
                    data.keyCode = intArrayOf(219)
                }
                12 -> {
                    data.name = "]"
                    data.keyCode = intArrayOf(221)
                }
                13 -> {
                    // The escaped string "\\" in Kotlin is a single backslash character, so the
                    // name shown is one character long.
                    data.name = "\\"
                    data.keyCode = intArrayOf(220)
                }
            }
            // The same append-by-index rule applies as in the earlier rows.
            list.add(i, data)
        }
        return list
    }

    /**
     * 字母L3页
     */
    fun keyBoardL3List(): List<HandlerButtonDataParams> {
        // Builds the 13-key row from Caps through Enter, with the letters A to L between them,
        // then semicolon and quote.
        val list = ArrayList<HandlerButtonDataParams>()
        (0 until 13).forEach {i->
            val data = HandlerButtonDataParams().apply {
                // Widths add up to 449: 53 for Caps, 50 for Enter, 28 for semicolon and quote, and
                // 31 to 33 for the letters.
                val w = when(i) {
                    0 -> 53
                    1,2,9 -> 32
                    3,5,6,8 -> 33
                    4,7 -> 31
                    10,11 -> 28
                    12 -> 50
                    else -> 0
                }
                width = w
                height = 24
                newButton = 0
                defaultVisible = 1
            }
            data.type = 1
            data.visible = 1
            data.defaultHeight = 82
            data.defaultWidth = 82
            data.actionType = 1
            when(i) {
                0 -> {
                    data.name = "Caps"
                    data.keyCode = intArrayOf(20)
                }
                1 -> {
                    data.name = "A"
                    data.keyCode = intArrayOf(65)
                }
                2 -> {
                    data.name = "S"
                    data.keyCode = intArrayOf(83)
                }
                3 -> {
                    data.name = "D"
                    data.keyCode = intArrayOf(68)
                }
                4 -> {
                    data.name = "F"
                    data.keyCode = intArrayOf(70)
                }
                5 -> {
                    data.name = "G"
                    data.keyCode = intArrayOf(71)
                }
                6 -> {
                    data.name = "H"
                    data.keyCode = intArrayOf(72)
                }
                7 -> {
                    data.name = "J"
                    data.keyCode = intArrayOf(74)
                }
                8 -> {
                    data.name = "K"
                    data.keyCode = intArrayOf(75)
                }
                9 -> {
                    data.name = "L"
                    data.keyCode = intArrayOf(76)
                }
                10-> {
                    data.name = ";"
                    data.keyCode = intArrayOf(186)
                }
                11-> {
                    data.name = "'"
                    data.keyCode = intArrayOf(222)
                }
                12-> {
                    data.name = "Enter"
                    // Enter uses 13, the same code as Enter in the keyboard layout.
                    data.keyCode = intArrayOf(13)
                }
            }
            // The same append-by-index rule applies as in the earlier rows.
            list.add(i, data)
        }
        return list
    }

    /**
     * 字母L4页
     */
    fun keyBoardL4List(): List<HandlerButtonDataParams> {
        // Builds the 13-key row with Shift at both ends, the letters Z to M, comma, period, slash
        // and an up arrow.
        val list = ArrayList<HandlerButtonDataParams>()
        (0 until 13).forEach {i->
            val data = HandlerButtonDataParams().apply {
                // Widths add up to 448: 51 for the first Shift, 50 for the last, 35 for M, 30 for
                // slash, 28 for comma and period, and 32 or 33 for the rest.
                val w = when(i) {
                    0 -> 51
                    1,2,3,4,11 -> 32
                    5,6 -> 33
                    7 -> 35
                    8,9 -> 28
                    10 -> 30
                    12 -> 50
                    else -> 0
                }
                width = w
                height = 24
                newButton = 0
                defaultVisible = 1
            }
            data.type = 1
            data.visible = 1
            data.defaultHeight = 82
            data.defaultWidth = 82
            data.actionType = 1
            when(i) {
                0 -> {
                    data.name = "Shift"
                    // Both Shift entries (index 0 and index 12) carry the name Shift and code 16.
                    // A lookup by name or code therefore matches two entries, and only the list
                    // index or width tells them apart.
                    data.keyCode = intArrayOf(16)
                }
                1 -> {
                    data.name = "Z"
                    data.keyCode = intArrayOf(90)
                }
                2 -> {
                    data.name = "X"
                    data.keyCode = intArrayOf(88)
                }
                3 -> {
                    data.name = "C"
                    data.keyCode = intArrayOf(67)
                }
                4 -> {
                    data.name = "V"
                    data.keyCode = intArrayOf(86)
                }
                5 -> {
                    data.name = "B"
                    data.keyCode = intArrayOf(66)
                }
                6 -> {
                    data.name = "N"
                    data.keyCode = intArrayOf(78)
                }
                7 -> {
                    data.name = "M"
                    data.keyCode = intArrayOf(77)
                }
                8 -> {
                    data.name = ","
                    data.keyCode = intArrayOf(188)
                }
                9 -> {
                    data.name = "."
                    data.keyCode = intArrayOf(190)
                }
                10-> {
                    data.name = "/"
                    data.keyCode = intArrayOf(191)
                }
                11-> {
                    data.name = "⬆"
                    // The up arrow uses 38, the same code as the ↑ button in the keyboard layout.
                    // keyBoardL5List holds the other three arrows.
                    data.keyCode = intArrayOf(38)
                }
                12-> {
                    data.name = "Shift"
                    data.keyCode = intArrayOf(16)
                }
            }
            // The same append-by-index rule applies as in the earlier rows.
            list.add(i, data)
        }
        return list
    }

    /**
     * L5页
     */
    fun keyBoardL5List(): List<HandlerButtonDataParams> {
        // Builds the 6-key bottom row: Ctrl, Alt, Space and three arrows. It is the only keyboard
        // row that sets style, to 1, and it sets defaultVisible outside apply.
        val list = ArrayList<HandlerButtonDataParams>()
        (0 until 6).forEach {i->
            val data = HandlerButtonDataParams().apply {
                // Widths add up to 474: 45 for Ctrl, 39 for Alt, 264 for Space and 42 for each
                // arrow, so Space takes more than half of the row.
                val w = when(i) {
                    0 -> 45
                    1 -> 39
                    2 -> 264
                    3,4,5 -> 42
                    else -> 0
                }
                width = w
                height = 24
                newButton = 0
            }
            data.type = 1
            data.style = 1
            data.visible = 1
            data.defaultVisible = 1
            data.defaultHeight = 82
            data.defaultWidth = 82
            data.actionType = 1
            when(i) {
                0 -> {
                    data.name = "Ctrl"
                    data.keyCode = intArrayOf(17)
                }
                1 -> {
                    data.name = "Alt"
                    data.keyCode = intArrayOf(18)
                }
                2 -> {
                    data.name = "Space"
                    data.keyCode = intArrayOf(32)
                }
                3 -> {
                    data.name = "⬅"
                    // The arrow codes 37, 40 and 39 match ←, ↓ and → in the keyboard layout.
                    // Together with the up arrow in keyBoardL4List, they make up all four arrow
                    // keys.
                    data.keyCode = intArrayOf(37)
                }
                4 -> {
                    data.name = "⬇"
                    data.keyCode = intArrayOf(40)
                }
                5 -> {
                    data.name = "➡"
                    data.keyCode = intArrayOf(39)
                }
            }
            // The same append-by-index rule applies as in the earlier rows.
            list.add(i, data)
        }
        // Returns 6 keys, Ctrl at index 0 and the right arrow at index 5.
        return list
    }
}
