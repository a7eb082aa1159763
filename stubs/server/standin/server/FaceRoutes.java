/*
 * Stand-in servers (not the product's code): the face gateway (FaceBiz). One path, the action in the header
 * sffrAction; answers {"code":"0"|..,"msg":..,"data":{userId,userName,image}} as they are (no envelope):
 *   getFaceInfo     userId             -> the face image stored for that employee ("data" null when none)
 *   uploadFaceInfo  userId, userName, image (Base64) -> stores it in the table "faces"
 *   getEmpNum       userId (username, empNum or mobile) -> data.userId = the employee number
 * The CAS stand-in's face login (loginType "faceId") compares its image with the stored one (sameFace).
 */
package standin.server;

import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

final class FaceRoutes {

    private FaceRoutes() {
    }

    static void register(Routes r) {
        r.add("/fvcoreapi/api", (req, store) -> {
            String action = String.valueOf(req.header("sffrAction"));
            String userId = req.need("userId");
            switch (action) {
                case "getFaceInfo":
                    return answer("0", "", store.first("faces", "userId", userId));
                case "uploadFaceInfo": {
                    JsonObject face = store.first("faces", "userId", userId);
                    if (face == null) {
                        face = new JsonObject();
                        face.addProperty("userId", userId);
                        store.insert("faces", face);
                    }
                    face.addProperty("userName", req.param("userName"));
                    face.addProperty("image", req.need("image"));
                    return answer("0", "", null);
                }
                case "getEmpNum": {
                    JsonObject user = store.user(userId);
                    if (user == null) {
                        return answer("404", "no such user", null);
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("userId", Store.str(user, "empNum"));
                    return answer("0", "", data);
                }
                default:
                    return answer("400", "unknown action " + action, null);
            }
        });
    }

    private static Reply answer(String code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return Reply.json(o);
    }

    /**
     * Whether a face image (Base64) shows the face stored for the user's employee number: the two pictures' 8x8 grey
     * average hashes differ in at most 10 of their 64 bits, so a scaled or recompressed capture of the face matches.
     */
    static boolean sameFace(Store store, JsonObject user, String image) {
        JsonObject face = store.first("faces", "userId", Store.str(user, "empNum"));
        Long stored = face == null ? null : hash(Store.str(face, "image"));
        Long sent = hash(image);
        return stored != null && sent != null && Long.bitCount(stored ^ sent) <= 10;
    }

    /** The 8x8 grey average hash of a picture given in Base64; null when it is no picture. */
    private static Long hash(String base64) {
        try {
            BufferedImage picture = base64 == null ? null
                    : ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (picture == null) {
                return null;
            }
            BufferedImage small = new BufferedImage(8, 8, BufferedImage.TYPE_BYTE_GRAY);
            Graphics2D g = small.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(picture, 0, 0, 8, 8, null);
            g.dispose();
            int[] grey = small.getRaster().getPixels(0, 0, 8, 8, (int[]) null);
            long sum = 0;
            for (int v : grey) {
                sum += v;
            }
            long bits = 0;
            for (int i = 0; i < 64; i++) {
                if (grey[i] * 64L > sum) {
                    bits |= 1L << i;
                }
            }
            return bits;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
