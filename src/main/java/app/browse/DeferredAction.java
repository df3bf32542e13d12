/*
 * Captures an owner, a String-producing action and a Bundle, so that a call to owner.load can be
 * stored as a Kotlin Function0 and run later through invoke.
 */
package app.browse;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the owner's load with the given action and extras; every mode does the same. */
public final class DeferredAction implements Function0<Unit> {
    public final int mode;
    public final WebViewContainer owner;
    public final Function0<String> action;
    public final Bundle extras;

    public DeferredAction(WebViewContainer owner, Function0<String> action, Bundle extras, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.action = action;
        this.extras = extras;
    }

    @Override public Unit invoke() {
        switch (mode) {
            case 0:
                owner.load(action, extras);
                break;
            default:
                owner.load(action, extras);
                break;
        }
        // Kotlin callers of a Function0<Unit> expect the Unit singleton here, not null.
        return Unit.INSTANCE;
    }
}
