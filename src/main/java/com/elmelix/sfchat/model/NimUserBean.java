/*
 * Holds a chat user's profile as nine string fields, each set by its own setter, with none read
 * back in this class. All fields start null. The setters store values unchecked, so gender,
 * birthday and extension keep whatever text the source gives.
 */
package com.elmelix.sfchat.model;

/**
 * A chat user's profile as the screens read it (JSON of the IM SDK's user info).
 */
public class NimUserBean {
    private String signature;
    /**
     * Gender is kept as text rather than as a number or enum.
     */
    private String gender;
    private String email;
    private String birthday;
    private String mobile;
    private String account;
    private String extension;
    private String avatar;
    private String name;

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }
}
