package com.jz.common.utils;

import android.view.View;
import android.view.WindowInsets;

/**
 * Insets listener that forwards to one of the two system bar managers, selected by {@code kind}.
 */
public final class SystemBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final View[] views;

    public SystemBarInsetsListener(int kind, View[] views) {
        this.kind = kind;
        this.views = views;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Kind 0 uses the SystemBarManager in this package. Any other kind uses the one in
        // com.jz.main.utils, and both receive the same views array.
        switch (kind) {
            case 0: {
                return SystemBarManager.INSTANCE.applyBottomInsets(this.views, view, windowInsets);
            }
        }
        return com.jz.main.utils.SystemBarManager.onApplyBottomInsets(this.views, view, windowInsets);
    }
}
