/*
 * Subclass of DividerView that passes the given Class unchanged to its superclass constructor.
 */
package app.reflect;

public final class ClassHolder extends DividerView {

    public static final int DEFAULT = 0;

    public ClassHolder(Class cls) {
        super(cls);
    }
}
