/*
 * Stand-in servers (not the product's code): the backend's file endpoints: call-recording upload, list and
 * download (RecordFileUploadManager), the courier's synced data (SyncManager: version, upload, download), log
 * uploads (LogFileUploadHelper). Uploaded bytes are kept in the Store; lists are computed from what was uploaded.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.zip.GZIPOutputStream;

final class FileRoutes {

    private static final String AUDIO = "/file/fyAppData/downloadAudio/";
    private static final String SYNC_DOWNLOAD = "/file/fyAppData/download/file/";
    private static final String APP_DATA = "/file/appData/download/";

    private FileRoutes() {
    }

    static void register(Routes r) {
        // a zipped recording (multipart fileData, fileName, areaCode) -> listed under the courier's container
        r.add("/file/fyAppData/audioUpload", (req, store) -> {
            Req.Part zip = onlyFile(req);
            String user = courier(req, store);
            String name = URLDecoder.decode(req.need("fileName"), "UTF-8");
            JsonObject rec = new JsonObject();
            rec.addProperty("container", user);
            rec.addProperty("fileName", name);
            rec.addProperty("uploadDt", String.valueOf(System.currentTimeMillis()));
            rec.addProperty("areaCode", req.param("areaCode", ""));
            store.insert("recordings", rec);
            store.putFile("audio/" + user + "/" + name, zip.data);
            return rec;
        });
        // RequestRecordBean rows of the courier uploaded after uploadTm (epoch millis; empty: all)
        r.add("/file/fyAppData/findAudioUpload", (req, store) -> {
            String user = courier(req, store);
            long after = AppRoutes.longParam(req, "uploadTm", 0);
            JsonArray out = new JsonArray();
            for (JsonObject rec : store.where("recordings", "container", user)) {
                if (Long.parseLong(Store.str(rec, "uploadDt")) > after) {
                    out.add(rec);
                }
            }
            return out;
        });
        r.add(AUDIO + "*", (req, store) -> {
            String key = URLDecoder.decode(req.path.substring(AUDIO.length()), "UTF-8");
            byte[] zip = store.file("audio/" + key);
            return zip == null ? Reply.text(404, "no recording " + key) : Reply.bytes("application/zip", zip);
        });

        // synced data of the courier: uploads raise the version
        r.add("/file/fyAppData/getNewestVersion", (req, store) -> version(store, courier(req, store), req.param("dataType", "1")));
        r.add("/file/fyAppData/upload", (req, store) -> {
            Req.Part data = onlyFile(req);
            String user = courier(req, store);
            String type = req.param("dataType", "1");
            JsonObject v = version(store, user, type);
            v.addProperty("newDataVersion", String.valueOf(Long.parseLong(Store.str(v, "newDataVersion")) + 1));
            store.putFile("sync/" + user + "_merge.zip", data.data);
            return v;
        });
        r.add(SYNC_DOWNLOAD + "*", (req, store) -> {
            byte[] zip = store.file("sync/" + req.path.substring(SYNC_DOWNLOAD.length()));
            return zip == null ? Reply.text(404, "nothing synced yet") : Reply.bytes("application/zip", zip);
        });
        // data of a type for the area: the seed table appData rows of that type and area, gzipped as SyncManager reads them
        r.add(APP_DATA + "*", (req, store) -> {
            String type = req.path.substring(APP_DATA.length());
            JsonArray rows = new JsonArray();
            for (JsonObject d : store.where("appData", "dataType", type)) {
                if (req.param("areaCode") == null || req.inScope(d)) {
                    rows.add(d);
                }
            }
            return Reply.bytes("application/zip", gzip(rows.toString().getBytes("UTF-8")));
        });

        // LogFileUploadHelper: multipart fileValue, checksum and the zipped log
        Routes.Route log = (req, store) -> {
            if (req.files().isEmpty() || req.files().get(0).data.length == 0) {
                return Reply.text(400, "no log file in the request");
            }
            Req.Part zip = req.files().get(0);
            JsonObject entry = new JsonObject();
            entry.addProperty("fileValue", req.param("fileValue", ""));
            entry.addProperty("checksum", req.param("checksum", ""));
            entry.addProperty("file", zip.filename);
            entry.addProperty("size", zip.data.length);
            entry.addProperty("appsecret", req.header("appsecret"));
            store.insert("logUploads", entry);
            return "";
        };
        r.add("/text/unite/log", log);
    }

    /** The courier the request is for: the sgs-username header, else the signed-in user. */
    private static String courier(Req req, Store store) {
        String user = req.header("sgs-username");
        if (user == null || user.isEmpty()) {
            user = req.userName();
        } else if (store.user(user) == null) {
            throw new ApiError(UserRoutes.NO_USER, "no such courier " + user);
        }
        return user;
    }

    private static JsonObject version(Store store, String user, String type) {
        for (JsonObject v : store.where("dataVersions", "username", user)) {
            if (type.equals(Store.str(v, "dataType"))) {
                return v;
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("username", user);
        v.addProperty("dataType", type);
        v.addProperty("newDataVersion", "0");
        return store.insert("dataVersions", v);
    }

    private static Req.Part onlyFile(Req req) {
        if (req.files().isEmpty() || req.files().get(0).data.length == 0) {
            throw new ApiError(ApiError.PARAM, "no file in the request");
        }
        return req.files().get(0);
    }

    static byte[] gzip(byte[] data) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }
}
