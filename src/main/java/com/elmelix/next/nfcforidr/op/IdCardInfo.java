/*
 * Holds one card's eight text fields, which the constructor sets once, and a photo that may be
 * added later. The class has no getters, so its values are read by field name.
 */
package com.elmelix.next.nfcforidr.op;

/**
 * ID card data read over NFC. It goes to JS as JSON, so the field names are the keys JS reads.
 */
public class IdCardInfo {
    private String name;
    private String sex;
    private String ethnicity;
    private String birth;
    private String address;
    private String cardNo;
    private String authority;
    private String period;
    /**
     * Card photo as Base64 PNG, or null when the reader gave none.
     */
    private String avatar;

    /**
     * Takes the eight text fields in a fixed order; avatar stays null until setAvatar is called.
     */
    public IdCardInfo(String name, String sex, String ethnicity, String birth, String address, String cardNo,
                      String authority, String period) {
        this.name = name;
        this.sex = sex;
        this.ethnicity = ethnicity;
        this.birth = birth;
        this.address = address;
        this.cardNo = cardNo;
        this.authority = authority;
        this.period = period;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
