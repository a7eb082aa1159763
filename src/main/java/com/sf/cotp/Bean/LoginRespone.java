/*
 * Plain public fields for a login reply; obj spells userid and netCode where GlobalState uses
 * userId and netcode.
 */
package com.sf.cotp.Bean;

/**
 * A login answer: the courier's details in obj, plus the CAS ticket-granting and service tickets.
 */
public class LoginRespone {
    public Obj obj;
    public String TGC;
    public String ST;

    public static class Obj {
        public String token;
        public String userid;
        public String username;
        public String netCode;
        public String areaCode;
        public int trainStatus;
        public String positionName;
        public int realTrainStatus;
        public String empTermType;
    }
}
