/* Stand-in for ExoPlayer's RTMP extension factory (extension-rtmp, not served; ExoPlayer 2.19.1 core
 * is): there is no RTMP client, so opening an rtmp:// or rtmps:// URI fails with an IOException;
 * any other URI (http, https) is read through ExoPlayer's DefaultHttpDataSource. */
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class RtmpDataSourceFactory implements DataSource.Factory {

    public RtmpDataSourceFactory() {
    }

    @Override
    public DataSource createDataSource() {
        return new RtmpOrHttpDataSource(new DefaultHttpDataSource.Factory().createDataSource());
    }

    private static final class RtmpOrHttpDataSource implements DataSource {
        private final DataSource http;

        RtmpOrHttpDataSource(DataSource http) {
            this.http = http;
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            http.addTransferListener(transferListener);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            String scheme = dataSpec.uri.getScheme();
            if ("rtmp".equalsIgnoreCase(scheme) || "rtmps".equalsIgnoreCase(scheme)) {
                throw new IOException("RTMP playback is not available (no RTMP client in this build): " + dataSpec.uri);
            }
            return http.open(dataSpec);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return http.read(buffer, offset, length);
        }

        @Override
        public Uri getUri() {
            return http.getUri();
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return http.getResponseHeaders();
        }

        @Override
        public void close() throws IOException {
            http.close();
        }
    }
}
