/*
 * Stand-in servers (not the product's code): a refusal, sent in the app's error shape
 * {"success":false,"errorCode":code,"errorMessage":message,"obj":null}.
 */
package standin.server;

public class ApiError extends RuntimeException {

    /** The codes the app checks: token missing / invalid / ticket missing (SFASyncManager, TcpResultResponse). */
    public static final String TOKEN_MISSING = "09020101";
    public static final String TOKEN_INVALID = "09020102";
    public static final String TICKET_MISSING = "09020103";
    /** Request codes of the stand-in itself. */
    public static final String PARAM = "400";
    public static final String NOT_FOUND = "404";
    public static final String REFUSED = "500";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
