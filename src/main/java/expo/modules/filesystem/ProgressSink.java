/*
 * Forwards every write to the delegate sink, then calls the listener with the running byte count
 * and the fixed total given at construction. Progress is reported only after the delegate has
 * accepted the bytes.
 */
package expo.modules.filesystem;

import java.io.IOException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

final class ProgressSink extends ForwardingSink {
  private final long totalLength;
  private final Function2 progressListener;
  private long bytesWritten;

  public ProgressSink(Sink sink, long totalLength, Function2 progressListener) {
    super(sink);
    Intrinsics.checkNotNullParameter(sink, "sink");
    Intrinsics.checkNotNullParameter(progressListener, "progressListener");
    this.totalLength = totalLength;
    this.progressListener = progressListener;
  }

  @Override
  public void write(Buffer source, long byteCount) throws IOException {
    Intrinsics.checkNotNullParameter(source, "source");
    super.write(source, byteCount);
    // Counts accumulate across calls: writes of 8192 then 1808 bytes report 8192 and then 10000.
    // If super.write throws, the count is not advanced and the listener is not called.
    bytesWritten += byteCount;
    progressListener.invoke(bytesWritten, totalLength);
  }
}
