/*
 * Returns a Context that carries the materialThemeOverlay found in attr or its default style, with
 * any theme set in attr reapplied over that overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import k.ThemeContextWrapper;
import material.MaterialAttrIds;

/**
 * 主题叠加辅助类
 */
public abstract class ThemeOverlayHelper {

    /**
     * wrapContext reads these by position: index 0 is the platform theme and index 1 is the
     * library theme.
     */
    public static final int[] themeAttrs = new int[] { android.R.attr.theme, MaterialAttrIds.theme };

    public static final int[] overlayAttrs = new int[] { MaterialAttrIds.materialThemeOverlay };

    public static Context wrapContext(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        TypedArray overlayTa = context.obtainStyledAttributes(attr, overlayAttrs, defStyleAttr, defStyleRes);
        int themeRes = overlayTa.getResourceId(0, 0);
        overlayTa.recycle();

        // Returning early when this exact overlay is already present keeps repeated calls from
        // stacking wrappers.
        final boolean wrapped = (context instanceof ThemeContextWrapper) 
                && ((ThemeContextWrapper) context).overlayId == themeRes;

        if (themeRes != 0 && !wrapped) {
            ThemeContextWrapper wrappedContext = new ThemeContextWrapper(context, themeRes);
            // This read passes no defStyleAttr or defStyleRes, so only a theme set directly in
            // attr counts here.
            TypedArray themeTa = context.obtainStyledAttributes(attr, themeAttrs);
            int explicitTheme = themeTa.getResourceId(0, 0);
            int variantTheme = themeTa.getResourceId(1, 0);
            themeTa.recycle();

            int currentTheme = explicitTheme != 0 ? explicitTheme : variantTheme;
            if (currentTheme != 0) {
                // Passing force true lets this theme's values replace the overlay's for any
                // attribute that both define.
                wrappedContext.getTheme().applyStyle(currentTheme, true);
            }

            return wrappedContext;
        } else {
            return context;
        }
    }
}
