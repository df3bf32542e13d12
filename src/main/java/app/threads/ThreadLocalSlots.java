package app.threads;

public abstract class ThreadLocalSlots {
    public static final int initialSlot = 0;

    // Creates four thread-local slots; the array itself is not kept.
    static {
        ThreadLocal[] slots = new ThreadLocal[4];
        // Starts at initialSlot, which is 0, so all four slots get filled.
        for (int index = initialSlot; index < slots.length; index++) {
            slots[index] = new ThreadLocal<>();
        }
    }
}
