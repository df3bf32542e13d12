/*
 * A draggable on-screen control that turns touch presses, moves and releases into mouse calls on a
 * HandlerMouseEventObserver. setViewDataParams sizes and places it from HandlerButtonParams,
 * initialize caches its first laid-out bounds and centre, and onTouch hands each non-null event to
 * transButtonEvent. When operation is 1 the view stays put and only forwards events; otherwise it
 * follows the finger while moving and snaps back to the cached bounds on down, up and cancel.
 * handlerButtonDataParam must be assigned before setViewDataParams or any touch, and
 * scrWidth/scrHeight before margins are computed.
 */
package com.lorranex.cloudgame.handler.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat

import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.utils.HandlerMouseEventObserver

class HandlerGameMouseRollerView : HandlerBaseButtonView, View.OnClickListener,
                                 View.OnTouchListener {

  /**
   * Lateinit: reading it before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var handlerButtonDataParam: HandlerButtonParams
  /**
   * Holds the action of the latest event passed through onTouch.
   */
  private var viewCurrentAction = MotionEvent.ACTION_UP
  /**
   * These four bounds are captured once after layout, and transButtonEvent restores the view to
   * them on down, up and cancel.
   */
  private var viewLeft = 0
  private var viewTop = 0
  private var viewWidth = 0
  private var viewHeight = 0
  /**
   * Centre in parent coordinates, for example left 100 and width 60 give 130.0.
   */
  var centerX = 0.0
  var centerY = 0.0
  /**
   * Parent extent used to derive right and bottom margins; stays 0 until a caller sets it.
   */
  var scrWidth = 0
  var scrHeight = 0
  private var eventObserverHandler: HandlerMouseEventObserver? = null
  /**
   * Raw screen point of the last handled touch, reset on down and advanced on each move so every
   * delta is incremental.
   */
  private var touchStartX = 0
  private var touchStartY = 0
  private var keycode = 0
  private var value = 0

  /**
   * Lazy, so the system service is looked up only on the first vibration.
   */
  private val vibrator by lazy {
    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
  }

  constructor(context: Context) : super(context) {
    initialize()
  }
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initialize()
  }
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initialize()
  }

  override fun onClick(onClickView: View) {}

  private fun initialize() {
    // onTouch returns false, so the view's own touch handling and this click listener still run
    // after it.
    setOnClickListener(this)
    setOnTouchListener(this)

    // 检查视图已经布局完成
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
      // Fills only while unset, so a later layout cannot overwrite the first bounds.
      if (viewWidth == 0 || viewHeight == 0) {
        viewWidth = width
        viewHeight = height

        viewLeft = left
        viewTop = top

        centerX = viewLeft + (viewWidth / 2.0)
        centerY = viewTop + (viewHeight / 2.0)
      }
    } else {
      // 使用 OnLayoutChangeListener 等待布局完成
      addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // Detaches after the first callback so only that layout pass is captured.
          view.removeOnLayoutChangeListener(this)

          // 在布局完成后测量视图的宽度和高度
          if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = width
            viewHeight = height
            viewLeft = this@HandlerGameMouseRollerView.left
            viewTop = this@HandlerGameMouseRollerView.top

            centerX = viewLeft + (viewWidth / 2.0)
            centerY = viewTop + (viewHeight / 2.0)
          }
        }
      })
    }
  }

  /**
   * Model 0 reads the default_* fields, any other value the current ones; positions are centres,
   * so with default_position_x 400, scaleX 1.5, default_width 80 and scale 1, left is 600 - 40 =
   * 560.
   */
  fun setViewDataParams(model: Int = 0, scaleX: Double, scaleY: Double, scale: Double) {
    val left: Double
    val top: Double
    val heightSize: Double
    val widthSize: Double

    when (model) {
      0 -> {
        widthSize = (handlerButtonDataParam.default_width * scale)
        heightSize = (handlerButtonDataParam.default_height * scale)
        left = (handlerButtonDataParam.default_position_x * scaleX - (widthSize / 2))
        top = (handlerButtonDataParam.default_position_y * scaleY - (heightSize / 2))

        visibility = if (handlerButtonDataParam.default_visible == 2) View.GONE else View.VISIBLE
        alpha = handlerButtonDataParam.default_alpha
      }
      else -> {
        widthSize = (handlerButtonDataParam.width * scale)
        heightSize = (handlerButtonDataParam.height * scale)
        left = (handlerButtonDataParam.position_x * scaleX - (widthSize / 2))
        top = (handlerButtonDataParam.position_y * scaleY - (heightSize / 2))

        visibility = if (handlerButtonDataParam.visible == 2) View.GONE else View.VISIBLE
        alpha = handlerButtonDataParam.alpha
      }
    }

    val layoutParams = RelativeLayout.LayoutParams(widthSize.toInt(), heightSize.toInt())
    layoutParams.leftMargin=left.toInt()
    layoutParams.topMargin=top.toInt()
    // One-character names start at 18, longer ones at 12; with width 120 and default_width 80 the
    // ratio 1.5 gives 0.5 * 12 + 12 = 18.
    val baseSize = if (handlerButtonDataParam.display_name.length > 1) 12f else 18f
    // text size derived from the ratio of the current width to the default width
    val widthRatio = if (model == 0) 1f else handlerButtonDataParam.width / handlerButtonDataParam.default_width
    val textSize = (widthRatio - 1) * baseSize + baseSize
    text = handlerButtonDataParam.display_name
    setTextSize(textSize)
    tag = handlerButtonDataParam.name
    gravity = Gravity.CENTER
    this.layoutParams = layoutParams
  }

  private fun transButtonEvent(v: View, event: MotionEvent) {
    keycode = handlerButtonDataParam.code
    value = handlerButtonDataParam.value
    when (event.action) {
      MotionEvent.ACTION_MOVE -> {
        val deltaX = event.rawX.toInt() - touchStartX
        val deltaY = event.rawY.toInt() - touchStartY

        // A move with no change since the last point skips layout and callbacks.
        if (deltaX == 0 && deltaY == 0) { return }

        // In operation 1 the start point is never advanced, so every move reports the point where
        // the finger went down.
        if (handlerButtonDataParam.operation == 1) {
          eventObserverHandler?.onMouseMove(touchStartX, touchStartY)
          return
        }

        // With left 200 and a 15 px move right, leftMargin becomes 215 and rightMargin scrWidth -
        // 215 - width.
        val newPositionX = left + deltaX
        val newPositionY = top + deltaY

        val lpX = scrWidth - newPositionX - width
        val lpY = scrHeight - newPositionY - height

        val layoutParams = this.layoutParams as RelativeLayout.LayoutParams

        layoutParams.leftMargin = newPositionX
        layoutParams.topMargin = newPositionY
        layoutParams.rightMargin = lpX
        layoutParams.bottomMargin = lpY

        this.layoutParams = layoutParams

        // Advancing the reference keeps the next delta relative to this point rather than to the
        // press.
        touchStartX = event.rawX.toInt()
        touchStartY = event.rawY.toInt()

        eventObserverHandler?.onMouseMove(touchStartX, touchStartY)
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        // Operation 1 reports the release with flag 0 and leaves the layout alone.
        if (handlerButtonDataParam.operation == 1) {
          eventObserverHandler?.onMouseClick(event.rawX.toInt(), event.rawY.toInt(), keycode,value,0)
          return
        }

        // Other operations snap back to the cached bounds before reporting the release with flag
        // 0.
        val layoutParams = v.layoutParams as RelativeLayout.LayoutParams

        layoutParams.width = viewWidth
        layoutParams.height = viewHeight

        layoutParams.leftMargin = viewLeft
        layoutParams.topMargin = viewTop

        layoutParams.rightMargin = scrWidth - layoutParams.leftMargin - viewWidth
        layoutParams.bottomMargin = scrHeight - layoutParams.topMargin - viewHeight

        v.layoutParams = layoutParams

        eventObserverHandler?.onMouseClick(event.rawX.toInt(), event.rawY.toInt(), keycode,value,0)
      }
      // A press records the start point, vibrates and reports with flag 1; other operations first
      // reset the layout to the cached bounds.
      MotionEvent.ACTION_DOWN -> {
        touchStartX = event.rawX.toInt()
        touchStartY = event.rawY.toInt()
        setShack()
        if (handlerButtonDataParam.operation == 1) {
          eventObserverHandler?.onMouseClick(event.rawX.toInt(), event.rawY.toInt(), keycode,value,1)
          return
        } else {
          val layoutParams = v.layoutParams as RelativeLayout.LayoutParams

          layoutParams.width = viewWidth
          layoutParams.height = viewHeight

          layoutParams.leftMargin = viewLeft
          layoutParams.topMargin = viewTop

          layoutParams.rightMargin = scrWidth - layoutParams.leftMargin - viewWidth
          layoutParams.bottomMargin = scrHeight - layoutParams.topMargin - viewHeight

          v.layoutParams = layoutParams
          eventObserverHandler?.onMouseClick(event.rawX.toInt(), event.rawY.toInt(), keycode,value,1)
        }
      }
    }
    invalidate()
  }

  @SuppressLint("MissingPermission")
  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    event?.let { motionEvent ->
      v?.let { view ->
        viewCurrentAction = motionEvent.action
        transButtonEvent(view, motionEvent)
      }
    }
    // False leaves the event unconsumed so later handlers still receive it.
    return false
  }

  fun setEventListener(eventObserverHandler: HandlerMouseEventObserver) {
    this.eventObserverHandler = eventObserverHandler
  }

  override fun handleItemChanged() {
    // No operation in this implementation
  }

  @SuppressLint("MissingPermission")
  fun setShack() {
    // Vibrates for 20 ms only when ComSPHelper.getComGameShack() returns true; any exception from
    // the vibrator is printed and swallowed.
    if (ComSPHelper.getComGameShack())
      try {
        vibrator.vibrate(20)
      } catch (e: Exception) {
        e.printStackTrace()
      }
  }
}
