/*
 * Checks that ProgressRequestBody writes its wrapped body's bytes unchanged, reports written/total
 * after each write, and passes length and type through.
 */
package expo.modules.filesystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import org.junit.Test;

public class ProgressRequestBodyTest {
  @Test
  public void passesEveryByteOnAndReportsProgressAfterEachWrite() throws Exception {
    byte[] data = new byte[10000];
    // A fixed seed gives the same bytes every run, so a failure repeats.
    new Random(7).nextBytes(data);
    MediaType type = MediaType.get("application/octet-stream");
    List<String> progress = new ArrayList<>();
    ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(data, type), (written, total) -> {
      progress.add(written + "/" + total);
      return Unit.INSTANCE;
    });
    Buffer sink = new Buffer();
    body.writeTo(sink);
    assertArrayEquals(data, sink.readByteArray());
    // Two calls mean two writes: 8192 bytes, then the remaining 1808, each reported with the
    // running total.
    assertEquals(List.of("8192/10000", "10000/10000"), progress);
    assertEquals(10000, body.contentLength());
    assertEquals(type, body.contentType());
  }
}
