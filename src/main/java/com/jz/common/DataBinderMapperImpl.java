/*
 * Data binding mapper that builds no bindings itself. Both getDataBinder overloads look up a flag
 * for the layout id, throw a RuntimeException when the flag is positive and the checked view has
 * no tag, and otherwise return null. The only dependency it reports is the androidx base adapters
 * mapper.
 */
package com.jz.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutTagFlags = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an unknown layout id, so such layouts skip the tag
        // check.
        int tag = layoutTagFlags.get(layoutId);
        if (tag > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read.
        if (views.length == 0) {
            return null;
        }
        int tag = layoutTagFlags.get(layoutId);
        if (tag > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A fresh one-element list is built on each call.
        List<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
}
