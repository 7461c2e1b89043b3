/*
 * Fetches the URL on a new thread into a ".part" file, renames it into place, and reports to the
 * listener on the main thread.
 */
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Fast Android Networking library, with only the download members this app calls:
 * the URL is fetched over HTTP off the main thread into dirPath/fileName, and the listener is told on
 * the main thread. A failed fetch leaves no file behind.
 */
public class AndroidNetworking {

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    public static class DownloadRequest {
        final String url;
        final String dirPath;
        final String fileName;

        DownloadRequest(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return this;
        }

        public void startDownload(DownloadListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                File file = new File(dirPath, fileName);
                File part = new File(dirPath, fileName + ".part");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                        }
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("Cannot write " + file);
                    }
                    main.post(listener::onDownloadComplete);
                } catch (IOException e) {
                    part.delete();
                    // Every failure, a non-200 status included, becomes an ANError with only a
                    // message, whereas the library's ANError also carries the error code and body
                    // of a server response.
                    ANError error = new ANError(e.toString());
                    main.post(() -> listener.onError(error));
                }
            }).start();
        }
    }
}
