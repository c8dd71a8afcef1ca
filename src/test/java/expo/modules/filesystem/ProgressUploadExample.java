package expo.modules.filesystem;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the file named on the command line through OkHttp, its body wrapped in
 * ProgressRequestBody, to a small server on 127.0.0.1, printing each progress call and what the
 * server received. See the README for the command.
 */
public class ProgressUploadExample {
  public static void main(String[] args) throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/upload", exchange -> {
      byte[] reply = ("received " + exchange.getRequestBody().readAllBytes().length + " bytes").getBytes();
      exchange.sendResponseHeaders(200, reply.length);
      exchange.getResponseBody().write(reply);
      exchange.close();
    });
    server.start();
    try {
      RequestBody body = new ProgressRequestBody(
          RequestBody.create(new File(args[0]), MediaType.get("application/octet-stream")),
          (written, total) -> {
            System.out.println("progress " + written + " of " + total);
            return Unit.INSTANCE;
          });
      Request request = new Request.Builder()
          .url("http://127.0.0.1:" + server.getAddress().getPort() + "/upload").post(body).build();
      OkHttpClient client = new OkHttpClient();
      try (Response response = client.newCall(request).execute()) {
        System.out.println("server " + response.body().string());
      }
      client.dispatcher().executorService().shutdown();
      client.connectionPool().evictAll();
    } finally {
      server.stop(0);
    }
  }
}
