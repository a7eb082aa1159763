/*
 * Stand-in servers (not the product's code): the files the backend hands out for download (app packages,
 * plugins, React Native bundle zips, advert and banner images, synced data). Each file's bytes are made from its
 * name, the same on every request, so the md5 the lists announce matches what is downloaded:
 *   GET /download/{kind}/{name}    kind: apk, plugin, bundle (zip files), rn (a React Native package: see
 *                                  rnPackage), image (a PNG), held (16 KiB: the first 8 KiB are sent, the rest once a
 *                                  test calls Store.releaseHeld()), any other: text
 * A request with "Range: bytes=N-" gets the bytes from N on (206).
 */
package standin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Downloads {

    static final String PATH = "/download/";

    private Downloads() {
    }

    static void register(Routes r) {
        r.add(PATH + "*", (req, store) -> {
            String rest = req.path.substring(PATH.length());
            int slash = rest.indexOf('/');
            if (slash <= 0 || slash == rest.length() - 1) {
                return Reply.text(404, "no such file");
            }
            String kind = rest.substring(0, slash);
            String name = rest.substring(slash + 1);
            byte[] data = content(kind, name);
            String range = req.header("range");
            if (range != null && range.matches("bytes=\\d+-")) {
                // A start at or past the end is clamped to the length. For the 16384-byte held
                // file, "bytes=20000-" gets a 206 with an empty body and "Content-Range: bytes
                // 16384-16383/16384". HTTP instead answers an unsatisfiable range with 416.
                int from = Math.min(Integer.parseInt(range.substring(6, range.length() - 1)), data.length);
                Reply part = new Reply(206, type(kind), Arrays.copyOfRange(data, from, data.length));
                part.headers.put("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
                return part;
            }
            Reply reply = Reply.bytes(type(kind), data);
            if ("held".equals(kind)) {
                reply.holdAt = data.length / 2;
                reply.hold = store.held;
            }
            return reply;
        });
    }

    /** The absolute URL of a download, on the host the request came to. */
    static String url(Req req, String kind, String name) {
        return base(req) + PATH + kind + "/" + name;
    }

    /** http://host:port the request came to (the backend's, for requests through the push channel). */
    static String base(Req req) {
        String host = req.header("host");
        return host != null ? "http://" + host : System.getProperty("host.http", "");
    }

    static String md5(String kind, String name) throws IOException {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(content(kind, name));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    static int size(String kind, String name) throws IOException {
        return content(kind, name).length;
    }

    static byte[] content(String kind, String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (kind) {
            case "rn":
                return rnPackage(name);
            case "apk":
            case "plugin":
            case "bundle":
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    String entry = "bundle".equals(kind) ? "index.android.bundle"
                            : "apk".equals(kind) ? "AndroidManifest.xml" : "plugin.properties";
                    ZipEntry e = new ZipEntry(entry);
                    e.setTime(0L);
                    zip.putNextEntry(e);
                    zip.write((kind + " " + name + "\n").getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return out.toByteArray();
            case "held":
                byte[] held = new byte[16 * 1024];
                for (int i = 0; i < held.length; i++) {
                    held[i] = (byte) (name.charAt(i % name.length()) + i / name.length());
                }
                return held;
            case "image":
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.HSBtoRGB((name.hashCode() & 0xFF) / 255f, 0.6f, 0.8f);
                for (int y = 0; y < 64; y++) {
                    for (int x = 0; x < 64; x++) {
                        img.setRGB(x, y, rgb);
                    }
                }
                ImageIO.write(img, "png", out);
                return out.toByteArray();
            default:
                return (kind + " " + name + "\n").getBytes(StandardCharsets.UTF_8);
        }
    }

    /**
     * A React Native package "{rnName}-{rnVersion}.zip": bundle.config.json (name, version, entry) and bundle.zip
     * (the JS bundle), as ReactNativeInfoObject unpacks and installs it.
     */
    private static byte[] rnPackage(String name) throws IOException {
        String base = name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
        int dash = base.indexOf('-');
        String rnName = dash > 0 ? base.substring(0, dash) : base;
        String version = dash > 0 ? base.substring(dash + 1) : "1";
        String config = "{\"name\":\"" + rnName + "\",\"version\":\"" + version + "\",\"entry\":\"index.js\","
                + "\"appRegistryName\":\"" + rnName + "\"}";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String[] file : new String[][]{{"bundle.config.json", config}, {"bundle.zip", null}}) {
                ZipEntry e = new ZipEntry(file[0]);
                e.setTime(0L);
                zip.putNextEntry(e);
                zip.write(file[1] != null ? file[1].getBytes(StandardCharsets.UTF_8) : content("bundle", name));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static String type(String kind) {
        switch (kind) {
            case "apk":
                return "application/vnd.android.package-archive";
            case "plugin":
            case "rn":
                return "application/zip";
            case "image":
                return "image/png";
            default:
                return "application/octet-stream";
        }
    }
}
