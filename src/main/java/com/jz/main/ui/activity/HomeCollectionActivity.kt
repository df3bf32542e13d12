/*
 * Opens one collection in a CategoryFragment under a toolbar titled with the collection's name. It
 * checks the intent before inflating anything and fails with the resource name if the fragment
 * container or the toolbar is missing from the layout. It adds the fragment only while the
 * container is still empty.
 */
package com.jz.main.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import app.ui.base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.jz.main.ui.fragment.CategoryFragment
import app.res2.LayoutIds
import app.res2.UiDrawables
import app.res2.ViewIds
import app.resources.ColorRes

class HomeCollectionActivity : BaseActivity() {

    override fun onBeforeContent() {
        val intent = intent
        val collectionId = intent.getIntExtra("collection_id", 0)
        val collectionTitle = intent.getStringExtra("collection_title")
        val collectionType = intent.getIntExtra("collection_type", 2)

        // Any bad value closes the screen before inflation: an id of 0 or less (0 when absent), a
        // null or blank title, or a type other than 1 or 2. A missing type defaults to 2 and
        // passes.
        if (collectionId <= 0 || collectionTitle.isNullOrBlank() || (collectionType != 1 && collectionType != 2)) {
            finish()
            return
        }

        val inflatedView = layoutInflater.inflate(LayoutIds.activity_home_collection, null, false)
        val fragmentView = inflatedView.findViewById<FragmentContainerView?>(ViewIds.collection_content)
        if (fragmentView == null) {
            val fragmentContent = ViewIds.collection_content
            val s = "Missing required view with ID: " + inflatedView.resources.getResourceName(fragmentContent)
            throw NullPointerException(s)
        }
        val materialToolbar = inflatedView.findViewById<MaterialToolbar?>(ViewIds.collection_toolbar)
            ?: run {
                val toolbarId = ViewIds.collection_toolbar
                val resourceName = inflatedView.resources.getResourceName(toolbarId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        setContentView(inflatedView as LinearLayout)
        initToolbar(
            materialToolbar,
            collectionTitle,
            UiDrawables.ic_arrow_back,
            ColorRes.color_text_primary,
            null
        )
        // After recreation the fragment manager restores the fragment, so this check stops a
        // second copy from being added.
        if (supportFragmentManager.findFragmentById(ViewIds.collection_content) == null) {
            val fragmentContainerId = ViewIds.collection_content
            val categoryFragment = CategoryFragment()
            val args = Bundle()
            val bundle = args
            // The fragment receives the same three checked values under the same keys the intent
            // used.
            bundle.putInt("collection_id", collectionId)
            bundle.putString("collection_title", collectionTitle)
            bundle.putInt("collection_type", collectionType)
            categoryFragment.arguments = bundle
            val fragment = categoryFragment
            supportFragmentManager.beginTransaction()
                .add(fragmentContainerId, fragment)
                .commit()
        }
    }
}
