/*
 * Stand-in for the Qiniu upload SDK's UploadManager (com.qiniu:qiniu-android-sdk), which is not
 * served here and whose upload host cannot be reached.
 *
 * put(file, key, token, handler, options) really uploads: when the system property starchat.server
 * holds an origin (http://127.0.0.1:PORT), it POSTs a multipart/form-data body to <origin>/upload
 * with the fields of Qiniu's form upload:
 *   token = the upload token, key = the key (only when not null), any options.params as extra
 *   fields, file = the file's bytes (filename = the file's name, content type = options.mimeType
 *   or application/octet-stream).
 * The server answers JSON such as {"key": "...", "hash": "..."}. The handler gets the answered key
 * (or the given one), a ResponseInfo with the HTTP status, and the JSON. Without the property,
 * or on a network error, the handler gets a NetworkError (-1) and a null response.
 * The work runs on its own thread and the handler is called from that thread.
 */
package com.qiniu.android.storage;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadManager {
    public static final String SERVER_PROPERTY = "starchat.server";

    private static final OkHttpClient client = new OkHttpClient();
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        Thread worker = new Thread(() -> upload(file, key, token, completionHandler, options), "qiniu-upload");
        worker.start();
    }

    private void upload(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        String origin = System.getProperty(SERVER_PROPERTY);
        if (origin == null || origin.isEmpty()) {
            handler.complete(key, new ResponseInfo(ResponseInfo.NetworkError,
                    "no upload host: system property " + SERVER_PROPERTY + " is not set"), null);
            return;
        }
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            handler.complete(key, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null);
            return;
        }
        String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get(mime)));
        Request request = new Request.Builder()
                .url(origin.replaceAll("/+$", "") + "/upload")
                .post(body.build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody rb = response.body();
            String text = rb != null ? rb.string() : "";
            JSONObject json = null;
            try {
                json = text.isEmpty() ? null : new JSONObject(text);
            } catch (JSONException ignored) {
                // not JSON: the error text below carries it
            }
            if (response.code() == 200 && json != null) {
                if (options != null && options.progressHandler != null) {
                    options.progressHandler.progress(key, 1.0);
                }
                handler.complete(json.optString("key", key), new ResponseInfo(200, null), json);
            } else {
                String error = json != null ? json.optString("error", text) : text;
                handler.complete(key, new ResponseInfo(response.code(), error.isEmpty() ? "upload failed" : error), json);
            }
        } catch (IOException e) {
            handler.complete(key, new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e.getMessage())), null);
        }
    }
}
