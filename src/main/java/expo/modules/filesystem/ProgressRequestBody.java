package expo.modules.filesystem;

import D4.l_2;

import g6.C_2;
import g6.x_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function2;

import o4.h_2;

import v6.i_2;
import v6.s_2;

final class ProgressRequestBody extends C_2 {
  private final C_2 requestBody;
  /**
   * Read from the wrapped body on first use only; a() and the progress total share that value.
   */
  private final Lazy contentLengthLazy;
  private final Function2 progressListener;

  public ProgressRequestBody(C_2 requestBody, Function2 progressListener) {
    l_2.f(requestBody, "requestBody");
    l_2.f(progressListener, "progressListener");
    this.requestBody = requestBody;
    this.progressListener = progressListener;
    contentLengthLazy = h_2.a(() -> computeContentLength(this));
  }

  private static final long computeContentLength(ProgressRequestBody body) {
    return body.requestBody.a();
  }

  private final long getContentLength() {
    return ((Number) contentLengthLazy.getValue()).longValue();
  }

  @Override
  public long a() {
    return getContentLength();
  }

  @Override
  public x_2 b() {
    return requestBody.b();
  }

  @Override
  public void e(i_2 sink) {
    l_2.f(sink, "sink");
    // Every byte the wrapped body writes passes through ProgressSink; the flush pushes out
    // anything the wrapper still holds before returning.
    i_2 bufferedSink = s_2.c(new ProgressSink(sink, getContentLength(), progressListener));
    requestBody.e(bufferedSink);
    bufferedSink.flush();
  }
}
