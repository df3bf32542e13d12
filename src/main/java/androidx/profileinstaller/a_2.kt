/*
 * Serves two roles, chosen by constructor. With a TabLayout, ViewPager2 and listener, it rebuilds
 * tabs from a pager adapter. With an AssetManager, Executor, callback, name and file, it opens
 * asset streams, posts events to the executor and picks version bytes by SDK level. Fields b, c
 * and d hold different types in each role, and each method casts them to one role's types: a() and
 * c() need the second constructor and b() the first, or a cast throws ClassCastException. b()
 * reads the adapter from e, which neither constructor sets; while e is null, b() only calls g() on
 * the layout.
 */
package androidx.profileinstaller

import android.content.res.AssetManager
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.n_2
import androidx.recyclerview.widget.O_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jz.main.ui.adapter.TabInfo
import com.jz.main.ui.fragment.DiscoverFragment
import com.jz.main.ui.fragment.GameRemindResultListener
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.collections.y_2
import v2.TabEntry

class a_2
{
  @JvmField
  var e: Any? = null

  @JvmField
  var h: Any? = null

  @JvmField
  var a: Boolean = false

  // Holds the TabLayout in the tab role and the Executor in the asset role.
  @JvmField
  val b: Any?

  @JvmField
  val c: Any?

  @JvmField
  var g: Any? = null

  @JvmField
  var f: Any? = null

  @JvmField
  val d: Any?

  constructor(
    tabLayout: TabLayout?,
    viewPager: ViewPager2?,
    strategy: GameRemindResultListener?
  )
  {
    this.b = tabLayout
    this.c = viewPager
    this.d = strategy
  }

  @Throws(IOException::class)
  fun a(assetManager: AssetManager, path: String): FileInputStream? {
    return try {
      assetManager.openFd(path).createInputStream()
    } catch (e: FileNotFoundException) {
      val message = e.message
      if (message != null && message.contains("compressed")) {
        (c as c_2).i()
      }
      null
    }
  }

  /** Rebuilds the tabs of the TabLayout from the pager adapter. */
  fun b()
  {
    val tabLayout = this.b as TabLayout
    tabLayout.g()
    val pagerAdapter: O_2? = this.e as O_2?
    if (pagerAdapter != null)
    {
      val adapterCount: Int = pagerAdapter.getItemCount()

      // Now we'll populate the TabLayout with the tabs
      for (i in 0 until adapterCount)
      {
        val tab: TabEntry = tabLayout.f()
        val tabConfigurationStrategy = this.d as GameRemindResultListener
        val discoverFragment = tabConfigurationStrategy.fragment as DiscoverFragment
        val tabAdapter = discoverFragment.tabAdapter

        val tabInfo = y_2.u(i, tabAdapter.items) as TabInfo?
        // 获取动态标题
        var title: String? = if (tabInfo != null) tabAdapter.owner.getString(tabInfo.title) else null
        if (title == null) title = ""
        // isEmpty(null) is always true, so the content description is set whenever the title is
        // non-empty.
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(title))
        {
          tab.view.setContentDescription(title)
        }

        tab.text = title
        tab.view?.update()
        // Create a TextView and set the tab's text
        val textView = TextView(discoverFragment.requireContext())
        textView.text = tab.text

        textView.textSize = 14f
        textView.maxLines = 1
        textView.includeFontPadding = false
        textView.gravity = Gravity.CENTER

        // This is 56 dp in pixels, scaled by a font scale floored at 1. Density 2.0 with font
        // scale 1.3 gives 112 * 1.3 = 145.6, stored as 145; a scale of 0.85 still gives 112.
        val defaultHeight: Float = 56 * textView.resources.displayMetrics.density

        var fontScale = textView.resources.configuration.fontScale
        if (fontScale < 1.0f)
        {
          fontScale = 1.0f
        }
        textView.minHeight = (defaultHeight * fontScale).toInt()
        tab.customView = textView
        tab.view?.update()

        val tabs = tabLayout.b
        var position = tabs.size
        if (tab.parent !== tabLayout)
        {
          throw IllegalArgumentException("Tab belongs to a different TabLayout.")
        }
        tab.position = position
        // The tab is appended at the end, so the loop below finds no later tabs to renumber and a
        // ends as -1.
        tabs.add(position, tab)
        val count = tabs.size
        position++
        // Renumber the following tabs and track where the indicator's tab moved
        var newIndicatorPosition = -1
        while (position < count)
        {
          if ((tabs[position] as TabEntry).position == tabLayout.a)
          {
            newIndicatorPosition = position
          }
          (tabs[position] as TabEntry).position = position
          position++
        }
        tabLayout.a = newIndicatorPosition

        val tabView = tab.view
        tabView.isSelected = false
        tabView.isActivated = false
        val index = tab.position
        val params = LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.MATCH_PARENT
        )
        // When T is 1 and Q is 0, width 0 with weight 1 makes the tabs share the row equally;
        // otherwise each tab wraps its content.
        if (tabLayout.T == 1 && tabLayout.Q == 0)
        {
          params.width = 0
          params.weight = 1.0f
        } else
        {
          params.width = ViewGroup.LayoutParams.WRAP_CONTENT
          params.weight = 0.0f
        }
        tabLayout.d.addView(tabView, index, params)
      }

      if (adapterCount > 0)
      {
        // Make sure we reflect the currently set ViewPager2 item
        val lastItem: Int = tabLayout.tabCount - 1
        // Clamps to the last tab: a current item of 5 with three tabs selects index 2.
        val currItem: Int = Math.min((this.c as ViewPager2).currentItem, lastItem)
        if (currItem != tabLayout.selectedTabPosition)
        {
          tabLayout.h(tabLayout.e(currItem), true)
        }
      }
    }
  }

  fun c(eventCode: Int, diagnosticsData: Serializable?)
  {
    // Runs the task asynchronously on the executor held in b; a b that is not an Executor throws
    // ClassCastException.
    val task = n_2(this, eventCode, 2, diagnosticsData)
    (this.b as Executor).execute(task)
  }

  constructor(
    assetManager: AssetManager?,
    executor: Executor?,
    callback: c_2?,
    name: String?,
    file: File?
  )
  {
    this.a = false
    this.b = executor
    this.c = callback
    this.g = name
    this.f = file
    val sdkInt = Build.VERSION.SDK_INT
    var version: ByteArray? = null
    // Choose the version bytes matching the running SDK level
    if (sdkInt <= 34)
    {
      when (sdkInt)
      {
        24, 25 -> version = d_2.h
        26 -> version = d_2.g
        27 -> version = d_2.f
        28, 29, 30 -> version = d_2.e
        31, 32, 33, 34 -> version = d_2.d
        else -> {}
      }
    }
    this.d = version
  }

}
