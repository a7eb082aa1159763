/*
 * Carries the name and mobile number from an identity check in encrypted form. The getters decrypt
 * on every read with AESCoder and the same fixed key, while the setters store the encrypted text
 * unchanged.
 */
package com.elmelix.unite.comuser.model.bean;

import android.text.TextUtils;

import com.elmelix.unite.comuser.utils.AESCoder;

public class UserCheckIdentityRespBean {

    private String name;

    private String digitalMobile;

    public String getName() {
        return AESCoder.decrypt(name, "YOUR_AES_KEY");
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDigitalMobile() {
        // An empty or null stored value returns "" without calling decrypt; getName has no such
        // check and always calls decrypt.
        return TextUtils.isEmpty(digitalMobile)?"":AESCoder.decrypt(digitalMobile, "YOUR_AES_KEY");
    }

    public void setDigitalMobile(String digitalMobile) {
        this.digitalMobile = digitalMobile;
    }

    @Override
    public String toString() {
        // Goes through the getters, so it prints decrypted values and runs decryption once per
        // field each time it is called.
        return "UserCheckIdentityRespBean{" +
                "name='" + getName() + '\'' +
                ", digitalMobile='" + getDigitalMobile() + '\'' +
                '}';
    }
}
