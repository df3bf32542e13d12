/*
 * Wraps an OkHttp DiskLruCache so that cached response text and its media type can be looked up by
 * a key derived from the request URL. The customerCache field exposes get, put and remove through
 * the ComCustomerCache interface, and each call forwards to the private methods here. Each entry
 * has two slots, and get reads only the metadata slot, which CustomerHttpResponseEntry parses into
 * URL, content and media type. CacheRequestImpl pairs a body sink with an editor so that close and
 * abort settle an edit at most once between them.
 */
package com.lorranex.cloudgame.common.network.cache.customer;

import com.google.android.gms.measurement.internal.A_2;

import java.io.File;
import java.io.Flushable;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import okio.B_2;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

import s4.IoUtils;

public final class ComCustomerHttpCache implements Cloneable, Flushable {
    final DiskLruCache cache;
    /**
     * VERSION and ENTRY_COUNT are passed to DiskLruCache.create, so entries written under other
     * values are not reused by this cache.
     */
    private static final int VERSION = 202009;
    private static final int ENTRY_METADATA = 0;
    private static final int ENTRY_BODY = 1;
    /**
     * Two values per entry: slot 0 (ENTRY_METADATA) holds the metadata record and slot 1
     * (ENTRY_BODY) the body.
     */
    private static final int ENTRY_COUNT = 2;
    public ComCustomerHttpCache(File directory, long maxSize) {
        this(directory, maxSize, FileSystem.C);
    }

    /**
     * Only creates the DiskLruCache handle; the directory and the limit are passed straight
     * through, with maxSize in bytes as with DEFAULT_DISK_CACHE_SIZE.
     */
    public ComCustomerHttpCache(File directory, long maxSize, FileSystem fileSystem) {
        this.cache = DiskLruCache.create(fileSystem, directory, VERSION, ENTRY_COUNT, maxSize);
    }

    private void abortQuietly(DiskLruCache.Editor editor) {
        // Give up because the cache cannot be written.
        try {
            if (editor != null) editor.a();
        } catch (IOException ignored) {
        }
    }

    /**
     * Interface view handed to callers such as HttpResponCacheInterceptor; every call goes
     * straight to the outer instance, so all users share one DiskLruCache.
     */
    public final ComCustomerCache customerCache = new ComCustomerCache() {
        @Override
        public String[] get(Request request) {
            return ComCustomerHttpCache.this.get(request);
        }
        @Override
        public boolean put(Response response) {
            return ComCustomerHttpCache.this.put(response);
        }

        @Override
        public void remove(Request request) {
            ComCustomerHttpCache.this.remove(request);
        }
    };


    /**
     * URL 对应的MD5 key
     */
    public static String key(HttpUrl httpUrl) {
        // get and remove both derive the entry key here, so the same URL string addresses the same
        // entry.
        String url = httpUrl.i;
        return A_2.e(url).c("MD5").e();
    }

    private boolean put(Response response) {
        response.a.getClass();
        throw new IncompatibleClassChangeError();
    }

    public void remove(Request request) {
        cache.q(key(request.a));
    }

    @Override
    public void flush() {
        if (cache != null) {
            cache.flush();
        }
    }

    /**
     * 获取缓存数据
     */
    private String[] get(Request request) {
        // Returns null on a miss or on any IOException; on success result[0] is the body text and
        // result[1] the media type, and the snapshot is closed on both the success and the error
        // path.
        String key = key(request.a);
        DiskLruCache.Snapshot snapshot;
        CustomerHttpResponseEntry entry;
        try {
            snapshot = cache.g(key);
            if (snapshot == null) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }

        try {
            // The whole response text is read from the metadata slot; the body slot is not
            // consulted here.
            entry = new CustomerHttpResponseEntry(snapshot.c.get(ENTRY_METADATA));
            String result[] = new String[2];
            result[0] = entry.getResponseContent();
            result[1] = entry.getMediaType();
            IoUtils.closeQuietly(snapshot);
            return result;
        } catch (IOException e) {
            IoUtils.closeQuietly(snapshot);
            return null;
        }
    }

    /**
     * 将数据写入缓存对象
     */
    public final class CacheRequestImpl {
        private final DiskLruCache.Editor editor;
        private Sink cacheOut;
        private Sink body;
        /**
         * Guarded by the outer cache's monitor, which all CacheRequestImpl instances share;
         * whichever of close or abort sets it first settles the edit, and later calls return at
         * once.
         */
        boolean done;

        public CacheRequestImpl(final DiskLruCache.Editor editor) {
            this.editor = editor;
            this.cacheOut = editor.d(ENTRY_BODY);
            this.body = new ForwardingSink(cacheOut) {
                @Override
                public void close() throws IOException {
                    synchronized (ComCustomerHttpCache.this) {
                        if (done) {
                            return;
                        }
                        done = true;
                    }
                    // The sink is closed outside the lock, but only after done is set, so a
                    // concurrent abort cannot also run its part.
                    super.close();
                    editor.b();
                }
            };
        }

        public void abort() {
            synchronized (ComCustomerHttpCache.this) {
                if (done) {
                    return;
                }
                done = true;
            }
            IoUtils.closeQuietly(cacheOut);
            try {
                editor.a();
            } catch (IOException ignored) {
            }
        }

        public Sink body() {
            return body;
        }
    }

    /**
     * 统一数据存储结构
     */
    public static final class CustomerHttpResponseEntry {
        //缓存相应的URL
        private final String url;
        //缓存相应的mediaType
        private final String mediaType;
        //缓存相应的Http Response Content Body
        private final String responseContent;

        /**
         * Reads three values in order into url, responseContent and mediaType, and closes the
         * Source even when a read throws.
         */
        public CustomerHttpResponseEntry(Source in) throws IOException {
            try {
                B_2 source = Okio.d(in);
                url = source.t(Long.MAX_VALUE);
                responseContent = source.t(Long.MAX_VALUE);
                mediaType = source.t(Long.MAX_VALUE);
            } finally {
                in.close();
            }
        }

        private String getResponContent(ResponseBody body) {
            try {
                BufferedSource source = body.j();
                source.c(Long.MAX_VALUE);
                return source.e().clone().U(Charset.forName("UTF-8"));
            } catch (Exception e) {
                return "";
            }
        }

        private CustomerHttpResponseEntry(Response response) {
            this.url = key(response.a.a);
            ResponseBody body = response.g_2;
            this.responseContent = getResponContent(body);
            this.mediaType = body.g().a;
        }

        private boolean writeTo(DiskLruCache.Editor editor) {
            try {
                okio.A_2 sink = Okio.c(editor.d(ENTRY_METADATA));
                sink.M(url);
                sink.w('\n');
                sink.M(responseContent);
                sink.w('\n');
                sink.M(mediaType);
                sink.w('\n');
                sink.close();
                editor.b();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getResponseContent() {
            return responseContent;
        }

        public String getResponseUrl() {
            return url;
        }
    }
}
