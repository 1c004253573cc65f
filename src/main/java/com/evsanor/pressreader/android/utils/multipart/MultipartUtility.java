package com.evsanor.pressreader.android.utils.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * A multipart/form-data POST: the constructor opens the connection, addFilePart writes a file,
 * getConnection ends the body and gives the connection to read the reply from; close disconnects.
 */
public class MultipartUtility {

    private static final String LINE_END = "\r\n";

    /** Told the bytes written so far of a file part, and its total when known (else -1). */
    public interface UploadListener {
        void onProgress(long written, long total);
    }

    private final String boundary = "===" + System.currentTimeMillis() + "===";
    private final HttpURLConnection connection;
    private OutputStream out;

    public MultipartUtility(URL url, boolean chunked) throws IOException {
        this(url, chunked, Collections.<String, String>emptyMap());
    }

    /** chunked streams the body as it is written instead of buffering it whole. */
    public MultipartUtility(URL url, boolean chunked, Map<String, String> headers) throws IOException {
        connection = (HttpURLConnection) url.openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        if (chunked) connection.setChunkedStreamingMode(8192);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        out = connection.getOutputStream();
    }

    /** zipped marks the file as a zip archive; otherwise it goes as plain text. */
    public void addFilePart(String fieldName, File file, boolean zipped) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            writePart(fieldName, file.getName(), zipped ? "application/zip" : "text/plain", in, file.length(), null);
        }
    }

    public void addFilePart(String fieldName, String fileName, InputStream in, UploadListener listener) throws IOException {
        try {
            writePart(fieldName, fileName, "application/octet-stream", in, -1, listener);
        } finally {
            in.close();
        }
    }

    private void writePart(String fieldName, String fileName, String contentType, InputStream in, long total,
                           UploadListener listener) throws IOException {
        out.write(("--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_END
                + "Content-Type: " + contentType + LINE_END
                + "Content-Transfer-Encoding: binary" + LINE_END + LINE_END).getBytes("UTF-8"));
        byte[] buffer = new byte[8192];
        long written = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            written += read;
            if (listener != null) listener.onProgress(written, total);
        }
        out.write(LINE_END.getBytes("UTF-8"));
    }

    /** Ends the request body (once) and gives the connection, whose reply is then read. */
    public HttpURLConnection getConnection() throws IOException {
        if (out != null) {
            out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
            out.close();
            out = null;
        }
        return connection;
    }

    public void close() {
        connection.disconnect();
    }
}
