package com.jz.common.cache;

/**
 * Removes the registration once the caller closes the returned resource.
 */
public final class CloseableRegistration implements AutoCloseable {
    public final CacheManager owner;
    public final CacheRequestHandler key;

    public CloseableRegistration(CacheManager owner, CacheRequestHandler key) {
        this.owner = owner;
        this.key = key;
    }

    /**
     * Drops this handler's entry from the owner's closeables.
     */
    @Override
    public void close() {
        owner.closeables.remove(key);
    }
}
