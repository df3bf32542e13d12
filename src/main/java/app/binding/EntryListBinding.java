/*
 * Holds the two views of a list layout, a LinearLayout and its RecyclerView, as final fields set
 * once by the constructor. Its inflate method builds that layout through DataBindingUtil and
 * returns the result typed as this class.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EntryListBinding extends androidx.databinding.ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public final LinearLayout rootLayout;
    public final RecyclerView entriesList;

    public EntryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout rootLayout, RecyclerView entriesList) {
        // The trailing 0 is the local field count and matches LOCAL_FIELD_COUNT, so there are no
        // observable fields for change tracking to watch.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.entriesList = entriesList;
    }

    public static EntryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, LayoutIds.fragment_ranking, parent, attachToParent);
    }
}
