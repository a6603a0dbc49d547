// Stand-in for the AndroidVideoCache library (not served by any registry): only the members this
// app calls. A small HTTP proxy on 127.0.0.1: getProxyUrl names it; on a request it serves the
// cached copy if there is one, else fetches the remote file (through the network set in
// VideoCacheUtils when it can), passing the bytes on while writing them to the cache folder, which
// keeps at most maxCacheFilesCount files. Requests for a later part (Range) of a file that is not
// cached yet are passed through to the remote server.
package com.danikula.videocache;

import android.content.Context;
import android.net.Network;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String PARTIAL = ".download";

    private final File cacheDir;
    private final int maxCacheFilesCount;
    private final ExecutorService workers = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "video-cache-proxy");
            thread.setDaemon(true);
            return thread;
        }
    });
    private ServerSocket serverSocket;

    private HttpProxyCacheServer(Builder builder) {
        File root = builder.context.getExternalCacheDir();
        if (root == null) {
            root = builder.context.getCacheDir();
        }
        this.cacheDir = new File(root, "video-cache");
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
        cacheDir.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            workers.execute(new Runnable() {
                @Override
                public void run() {
                    acceptLoop();
                }
            });
        } catch (IOException e) {
            // Where the library throws IllegalStateException when its local server cannot start,
            // this stub logs the error and leaves serverSocket null, so getProxyUrl hands back the
            // plain url.
            Log.w(TAG, "proxy not started, urls are used as they are", e);
            serverSocket = null;
        }
    }

    /**
     * The address to play url from: this proxy's, or with allowCachedFileUri the file:// address
     * of a copy already in the cache. If the proxy could not start, url itself.
     */
    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        File cached = cacheFile(url);
        // A cached hit is not touched here, unlike the library, which refreshes the file's
        // modified time before returning the file address; in this stub only serve moves a file up
        // the newest-first order that trimCache keeps.
        if (allowCachedFileUri && cached.isFile()) {
            return Uri.fromFile(cached).toString();
        }
        // The library pings the running proxy before giving out its address; this stub checks only
        // that the socket was opened in the constructor.
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public static final class Builder {

        private final Context context;
        /**
         * Without a call to maxCacheFilesCount this stub caps the cache at 500 files, whereas the
         * library's default limit is on total size, 512 MB, not on file count.
         */
        private int maxCacheFilesCount = 500;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }

    private void acceptLoop() {
        while (true) {
            final Socket client;
            try {
                client = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            workers.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        serve(client);
                    } catch (IOException e) {
                        Log.d(TAG, "request ended: " + e);
                    } finally {
                        try {
                            client.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            });
        }
    }

    private void serve(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String requestLine = in.readLine();
        if (requestLine == null) {
            return;
        }
        String range = null;
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            if (line.toLowerCase(Locale.US).startsWith("range:")) {
                range = line.substring(6).trim();
            }
        }
        String[] parts = requestLine.split(" ");
        OutputStream out = client.getOutputStream();
        if (parts.length < 2 || parts[1].length() < 2) {
            writeHead(out, "400 Bad Request", null, 0, null);
            return;
        }
        boolean head = "HEAD".equalsIgnoreCase(parts[0]);
        String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
        long[] span = parseRange(range);
        File cached = cacheFile(url);
        if (cached.isFile()) {
            cached.setLastModified(System.currentTimeMillis());
            serveFile(out, cached, span, head);
        } else if (span == null || (span[0] == 0 && span[1] < 0)) {
            fetchAndCache(out, url, cached, span != null, head);
        } else {
            passThrough(out, url, range, head);
        }
    }

    private void serveFile(OutputStream out, File file, long[] span, boolean head) throws IOException {
        long length = file.length();
        long start = span == null ? 0 : Math.min(span[0], length);
        long end = span == null || span[1] < 0 || span[1] >= length ? length - 1 : span[1];
        long count = Math.max(0, end - start + 1);
        String contentRange = span == null ? null : "bytes " + start + "-" + end + "/" + length;
        writeHead(out, span == null ? "200 OK" : "206 Partial Content", contentType(file.getName()), count, contentRange);
        if (head) {
            return;
        }
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            raf.seek(start);
            byte[] buffer = new byte[64 * 1024];
            while (count > 0) {
                int n = raf.read(buffer, 0, (int) Math.min(buffer.length, count));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                count -= n;
            }
            out.flush();
        } finally {
            raf.close();
        }
    }

    /** Streams the whole remote file to the client and into the cache; keeps it if it all came. */
    private void fetchAndCache(OutputStream out, String url, File target, boolean asRange, boolean head) throws IOException {
        HttpURLConnection upstream = openUpstream(url, null);
        try {
            int code = upstream.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                writeHead(out, code + " " + upstream.getResponseMessage(), null, 0, null);
                return;
            }
            long length = parseLong(upstream.getHeaderField("Content-Length"));
            String type = upstream.getContentType() != null ? upstream.getContentType() : contentType(target.getName());
            String contentRange = asRange && length >= 0 ? "bytes 0-" + (length - 1) + "/" + length : null;
            writeHead(out, contentRange != null ? "206 Partial Content" : "200 OK", type, length, contentRange);
            if (head) {
                return;
            }
            File partial = new File(cacheDir, target.getName() + "." + Thread.currentThread().getId() + PARTIAL);
            InputStream body = upstream.getInputStream();
            FileOutputStream file = new FileOutputStream(partial);
            long copied = 0;
            try {
                byte[] buffer = new byte[64 * 1024];
                for (int n = body.read(buffer); n >= 0; n = body.read(buffer)) {
                    file.write(buffer, 0, n);
                    out.write(buffer, 0, n);
                    copied += n;
                }
                out.flush();
            } finally {
                file.close();
                body.close();
                if ((length < 0 || copied == length) && partial.renameTo(target)) {
                    trimCache();
                } else {
                    partial.delete();
                }
            }
        } finally {
            upstream.disconnect();
        }
    }

    private void passThrough(OutputStream out, String url, String range, boolean head) throws IOException {
        HttpURLConnection upstream = openUpstream(url, range);
        try {
            int code = upstream.getResponseCode();
            long length = parseLong(upstream.getHeaderField("Content-Length"));
            writeHead(out, code + " " + upstream.getResponseMessage(), upstream.getContentType(),
                    code >= 400 ? 0 : length, upstream.getHeaderField("Content-Range"));
            if (head || code >= 400) {
                return;
            }
            InputStream body = upstream.getInputStream();
            try {
                byte[] buffer = new byte[64 * 1024];
                for (int n = body.read(buffer); n >= 0; n = body.read(buffer)) {
                    out.write(buffer, 0, n);
                }
                out.flush();
            } finally {
                body.close();
            }
        } finally {
            upstream.disconnect();
        }
    }

    /** Connects through the network set in VideoCacheUtils, or the default one if that fails. */
    private static HttpURLConnection openUpstream(String url, String range) throws IOException {
        Network network = VideoCacheUtils.getWifiNetwork();
        if (network != null) {
            try {
                return connect((HttpURLConnection) network.openConnection(new URL(url)), range);
            } catch (Throwable e) {
                Log.d(TAG, "fetch through the Wi-Fi network failed, using the default one: " + e);
            }
        }
        return connect((HttpURLConnection) new URL(url).openConnection(), range);
    }

    private static HttpURLConnection connect(HttpURLConnection connection, String range) throws IOException {
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        connection.connect();
        return connection;
    }

    private static void writeHead(OutputStream out, String status, String type, long length, String contentRange) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        if (type != null) {
            head.append("Content-Type: ").append(type).append("\r\n");
        }
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        if (contentRange != null) {
            head.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** {start, end} from "bytes=start-[end]" (end -1 when open), or null without a usable range. */
    private static long[] parseRange(String range) {
        if (range == null || !range.startsWith("bytes=") || range.contains(",")) {
            return null;
        }
        String[] bounds = range.substring(6).split("-", -1);
        if (bounds.length != 2 || bounds[0].trim().isEmpty()) {
            return null;
        }
        long start = parseLong(bounds[0].trim());
        long end = bounds[1].trim().isEmpty() ? -1 : parseLong(bounds[1].trim());
        return start < 0 ? null : new long[]{start, end};
    }

    private static long parseLong(String value) {
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        String extension = "";
        if (path != null && path.lastIndexOf('.') >= 0) {
            String ext = path.substring(path.lastIndexOf('.') + 1);
            if (ext.matches("[A-Za-z0-9]{1,5}")) {
                extension = "." + ext;
            }
        }
        return new File(cacheDir, md5(url) + extension);
    }

    private synchronized void trimCache() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        List<File> complete = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && !file.getName().endsWith(PARTIAL)) {
                complete.add(file);
            }
        }
        Collections.sort(complete, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (int i = Math.max(0, maxCacheFilesCount); i < complete.size(); i++) {
            complete.get(i).delete();
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        } else if (lower.endsWith(".mov")) {
            return "video/quicktime";
        } else if (lower.endsWith(".ts")) {
            return "video/mp2t";
        } else if (lower.endsWith(".avi")) {
            return "video/x-msvideo";
        }
        return "application/octet-stream";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
