/*
 * Two fixed instances, FIRST and SECOND, told apart only by identity, since the class has no
 * fields.
 */
package com.jz.main.ui.adapter;

public final class ViewTypeMarker extends ViewTypeBase {
    public static final ViewTypeMarker FIRST = new ViewTypeMarker();
    public static final ViewTypeMarker SECOND = new ViewTypeMarker();
}
