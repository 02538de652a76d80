package com.ixdebex;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

/** A server on this machine that passes each call on to another server, and lets a test change an answer. */
public final class ForwardingProxy {
    /** The answer sent for a path, given the server's; null refuses the call with 503. */
    public interface Rewrite {
        byte[] answer(String path, byte[] answer);
    }

    private ForwardingProxy() {
    }

    /** Starts a proxy in front of target, the server's URL; the proxy's URL is http://127.0.0.1:<its port>/. */
    public static HttpServer start(String target, Rewrite rewrite) throws IOException {
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            HttpURLConnection forward = (HttpURLConnection) new URL(new URL(target), exchange.getRequestURI().toString()).openConnection();
            forward.setRequestMethod(exchange.getRequestMethod());
            exchange.getRequestHeaders().forEach((name, values) -> forward.setRequestProperty(name, values.get(0)));
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (body.length > 0) {
                forward.setDoOutput(true);
                forward.getOutputStream().write(body);
            }
            int status = forward.getResponseCode();
            byte[] answer = rewrite.answer(exchange.getRequestURI().getPath(),
                    (status < 400 ? forward.getInputStream() : forward.getErrorStream()).readAllBytes());
            if (answer == null) {
                status = 503;
                answer = new byte[0];
            }
            exchange.sendResponseHeaders(status, answer.length > 0 ? answer.length : -1);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        proxy.start();
        return proxy;
    }
}
