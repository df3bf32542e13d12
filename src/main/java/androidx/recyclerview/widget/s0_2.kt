package androidx.recyclerview.widget

/**
 * Project class left under a library package name by the shrunk build: the artwork request state
 * of MagazineArtworkView (a index, f namespace, b pending, c shown, g displayed artwork, d retry
 * count, e force refresh).
 */
class s0_2 {
    @JvmField var a = 0
    @JvmField var b = false
    @JvmField var c = false
    @JvmField var d = 0
    @JvmField var e = false
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
}
