/*
 * Wraps an OkHttp request body so that sending it reports upload progress. The wrapped body's
 * content type passes through unchanged. writeTo wraps the real sink in a ProgressSink, which gets
 * the cached length as its total and also gets the listener. The wrapped body then writes into an
 * okio buffer layered over that sink. The buffer is flushed at the end so every byte passes the
 * counter before writeTo returns.
 */
package expo.modules.filesystem;

import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

final class ProgressRequestBody extends RequestBody {
  private final RequestBody requestBody;
  /**
   * Read from the wrapped body on first use only; contentLength() and the progress total share that value.
   */
  private final Lazy contentLengthLazy;
  private final Function2 progressListener;

  public ProgressRequestBody(RequestBody requestBody, Function2 progressListener) {
    Intrinsics.checkNotNullParameter(requestBody, "requestBody");
    Intrinsics.checkNotNullParameter(progressListener, "progressListener");
    this.requestBody = requestBody;
    this.progressListener = progressListener;
    contentLengthLazy = LazyKt.lazy(() -> computeContentLength(this));
  }

  private static long computeContentLength(ProgressRequestBody body) {
    try {
      return body.requestBody.contentLength();
    } catch (IOException exception) {
      // The lazy initializer cannot throw a checked exception, so an IOException is rethrown
      // unchecked from whichever call first reads the length, whether contentLength() or writeTo.
      throw new UncheckedIOException(exception);
    }
  }

  private long getContentLength() {
    return ((Number) contentLengthLazy.getValue()).longValue();
  }

  @Override
  public long contentLength() {
    return getContentLength();
  }

  @Override
  public MediaType contentType() {
    return requestBody.contentType();
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    Intrinsics.checkNotNullParameter(sink, "sink");
    // The total handed to the sink is whatever the wrapped body reports; an unknown length from
    // that body reaches the listener unchanged as the total.
    BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink, getContentLength(), progressListener));
    requestBody.writeTo(bufferedSink);
    // Without this flush, the last bytes held in the okio buffer would not yet have reached
    // ProgressSink, so the final progress call could be missing when writeTo returns.
    bufferedSink.flush();
  }
}
