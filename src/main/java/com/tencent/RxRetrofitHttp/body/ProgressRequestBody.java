/*
 * Wraps another request body to report how many bytes have been sent. Each time bytes reach the
 * wrapped sink, every non-null callback gets the running total.
 */
package com.tencent.RxRetrofitHttp.body;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** A request body that tells its callbacks how many of its bytes have been sent. */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final UIProgressResponseCallBack[] callBacks;

    public ProgressRequestBody(RequestBody delegate, UIProgressResponseCallBack... callBacks) {
        this.delegate = delegate;
        this.callBacks = callBacks;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        long total = contentLength();
        // Counting happens in a forwarding sink beneath Okio's buffer. Bytes are therefore counted
        // when the buffer passes them down, not when delegate writes them.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(@NonNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                for (UIProgressResponseCallBack c : callBacks) {
                    // done is true only when the count equals the length. If the length is unknown
                    // (-1), done is never reported.
                    if (c != null) c.onResponseProgress(written, total, written == total);
                }
            }
        });
        delegate.writeTo(counting);
        // Without this flush, the last buffered bytes would stay in the counting buffer. They
        // would never reach the real sink or the callbacks.
        counting.flush();
    }
}
