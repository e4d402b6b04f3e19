/*
 * Builds media data sources that read through one shared on-disk cache. createDataSource creates
 * the static SimpleCache in ExoplayerUtils.cache on first use. It then joins an HTTP source, a
 * file source and a cache sink into a CacheDataSource and wraps that in CachingDataSource. The
 * wrapper forwards every call except open, which strips one flag bit first, and
 * getResponseHeaders. Because the cache is static, every factory and source writes into the same
 * media_cache directory.
 */
package com.evtaza.connectworld.exoplayer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.milky.lite.R;
import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.utils.ExoplayerUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class CachingDataSourceFactory implements DataSource.Factory {

    /**
     * Shared by every source this factory builds, so all HTTP requests carry the same user agent,
     * taken from the app name resource.
     */
    public final DefaultHttpDataSource.Factory httpFactory;
    public final CacheDataSource.EventListener eventListener;

    /**
     * Only the event listener is kept for later sources; the context is read here just to build
     * the user agent.
     */
    public CachingDataSourceFactory(Context context, long maxFileSize, CacheDataSource.EventListener eventListener) {
        this.eventListener = eventListener;
        httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, context.getString(R.string.app_name)));
    }

    @Override
    public DataSource createDataSource() {
        // The cache is built from the application instance rather than a caller context. It evicts
        // least-recently-used data once its total size passes 1000 * 1024 * 1024 = 1,048,576,000
        // bytes.
        if (ExoplayerUtils.cache == null) {
            Context context = MilkyApplication.instance.getApplicationContext();
            File cacheDir = context.getCacheDir();
            File mediaCacheDir = new File(cacheDir, "media_cache");
            ExoplayerUtils.cache = new SimpleCache(mediaCacheDir, new LeastRecentlyUsedCacheEvictor(1000 * 1024 * 1024));
        }
        SimpleCache mCache = ExoplayerUtils.cache;

        DefaultHttpDataSource httpDataSource = httpFactory.createDataSource();
        FileDataSource fileDataSource = new FileDataSource();

        if (ExoplayerUtils.cache == null) {
            Context context = MilkyApplication.instance.getApplicationContext();
            File cacheDir = context.getCacheDir();
            File mediaCacheDir = new File(cacheDir, "media_cache");
            ExoplayerUtils.cache = new SimpleCache(mediaCacheDir, new LeastRecentlyUsedCacheEvictor(1000 * 1024 * 1024));
        }
        // Downloaded bytes are split into cache files of at most 10 * 1024 * 1024 = 10,485,760
        // bytes each.
        CacheDataSink cacheDataSink = new CacheDataSink(ExoplayerUtils.cache, 10 * 1024 * 1024);

        // A read is served from the cache, with the file source reading cached data, and goes to
        // HTTP on a miss. FLAG_BLOCK_ON_CACHE makes a read wait while another reader holds the
        // same span. FLAG_IGNORE_CACHE_ON_ERROR reads straight from HTTP after a cache error.
        CacheDataSource cacheDataSource = new CacheDataSource(mCache, httpDataSource, fileDataSource, cacheDataSink,
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, eventListener);

        return new CachingDataSource(cacheDataSource);
    }

    public static class CachingDataSource implements DataSource {
        public final CacheDataSource upstream;

        public CachingDataSource(CacheDataSource upstream) {
            this.upstream = upstream;
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            upstream.addTransferListener(transferListener);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            // Clears only the bit with value 2 and keeps the rest: flags 3 become 1, and flags 0
            // stay 0.
            DataSpec updatedDataSpec = dataSpec.buildUpon()
                    .setFlags(dataSpec.flags & ~2)
                    .build();
            return upstream.open(updatedDataSpec);
        }

        @Nullable
        @Override
        public Uri getUri() {
            return upstream.getUri();
        }

        @Override
        public void close() throws IOException {
            upstream.close();
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            return upstream.read(buffer, offset, readLength);
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            // Returns the interface default rather than asking the cache source, so headers from
            // the HTTP read are not passed on.
            return DataSource.super.getResponseHeaders();
        }
    }
}
