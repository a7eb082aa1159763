/*
 * Stand-in servers (not the product's code): the face gateway (FaceBiz). One path, the action in the header
 * sffrAction; answers {"code":"0"|..,"msg":..,"data":{userId,userName,image}} as they are (no envelope):
 *   getFaceInfo     userId             -> the face image stored for that employee ("data" null when none)
 *   uploadFaceInfo  userId, userName, image (Base64) -> stores it in the table "faces"
 *   getEmpNum       userId (username, empNum or mobile) -> data.userId = the employee number
 */
package standin.server;

import com.google.gson.JsonObject;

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
}
