/*
 * Stand-in for the ID-card reader SDK's (yishu) card type. The SDK is a hardware reader library
 * that no registry serves; only the card fields the app reads are here.
 */
package yishu.bluetooth;

public class YSBluetoothCardReader {

    /**
     * The fields of one ID card as the reader decodes them.
     */
    public static class IdentityCard {
        public String name;
        public String sex;
        public String ethnicity;
        public String birth;
        public String address;
        public String cardNo;
        public String authority;
        public String period;
    }
}
