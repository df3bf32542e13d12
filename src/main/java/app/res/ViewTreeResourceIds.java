/*
 * Holds one resource id in a non-final static int field.
 */
package app.res;

public abstract class ViewTreeResourceIds {
    public static int view_tree_view_model_store_owner = 2131363186;
}
