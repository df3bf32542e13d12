/*
 * Wraps a delegate through the superclass and, on close, marks b's flag a while holding a's
 * monitor, so the closing work runs once for each b.
 */
package okhttp3;

public final class e_2 extends okio.o {
    public final f_2 a;
    public final com.android.billingclient.api.d_2 b;

    public e_2(f_2 cache, com.android.billingclient.api.d_2 entry, okio.E_2 delegate) {
        super(delegate);
        a = cache;
        b = entry;
    }

    @Override
    public final void close() {
        f_2 cache = this.a;
        com.android.billingclient.api.d_2 entry = this.b;
        // Only the first close goes through; later calls return early.
        synchronized (cache) {
            if (entry.a) {
                return;
            }
            entry.a = true;
        }
        // Both calls run after the synchronized block ends, so a's monitor is not held while they
        // run.
        super.close();
        ((okhttp3.internal.cache.c_2) this.b.b_2).b();
    }
}
