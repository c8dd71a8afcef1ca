package expo.modules.filesystem;

import D4.l_2;

import kotlin.jvm.functions.Function2;

import v6.D_2;
import v6.h_2;
import v6.m_2;

final class ProgressSink extends m_2 {
  private final long totalLength;
  private final Function2 progressListener;
  private long bytesWritten;

  public ProgressSink(D_2 sink, long totalLength, Function2 progressListener) {
    super(sink);
    l_2.f(sink, "sink");
    l_2.f(progressListener, "progressListener");
    this.totalLength = totalLength;
    this.progressListener = progressListener;
  }

  @Override
  public void write(h_2 source, long byteCount) {
    l_2.f(source, "source");
    // Counting follows the delegate write, so a failed write is neither counted nor passed on.
    // Writes of 8192 then 1808 with total 10000 pass 8192 then 10000.
    super.write(source, byteCount);
    bytesWritten += byteCount;
    progressListener.r(bytesWritten, totalLength);
  }
}
