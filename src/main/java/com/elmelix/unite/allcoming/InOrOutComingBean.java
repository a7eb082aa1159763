/*
 * Carries one payload for the key_searchedit, key_incoming and key_outcoming events observed by
 * AllcomingFragment, whose observers each read only the field for their own key.
 */
package com.elmelix.unite.allcoming;

public class InOrOutComingBean {

    public String text;
    public boolean outcomingIsCheck;
    public boolean incomingIsCheck;


    public InOrOutComingBean(String text, boolean outcomingIsCheck, boolean incomingIsCheck) {
        this.text = text;
        this.outcomingIsCheck = outcomingIsCheck;
        this.incomingIsCheck = incomingIsCheck;
    }


    public String getText() {
        return text;
    }

    public boolean isOutcomingIsCheck() {
        return outcomingIsCheck;
    }

    public boolean isIncomingIsCheck() {
        return incomingIsCheck;
    }
}
