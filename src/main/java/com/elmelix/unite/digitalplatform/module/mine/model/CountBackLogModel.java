/*
 * Plain mutable holder of backlog counts and flags, with one getter and one setter per field and
 * no other logic; every field starts at 0 or false until it is set.
 */
package com.elmelix.unite.digitalplatform.module.mine.model;

public class CountBackLogModel {
    /**
     * The counts are plain ints that setters store unchecked, so negative or any other values are
     * kept exactly as passed.
     */
    private int countToLearn;
    private int countToRead;
    private int noviceToLearn;
    /**
     * No set of allowed values is enforced here; any int given to setMasterStatus is stored as it
     * is.
     */
    private int masterStatus;
    /**
     * Both booleans default to false until their setters are called.
     */
    private boolean noviceSimulatePass;
    private boolean delayHalfYear;

    public int getCountToLearn() {
        return countToLearn;
    }

    public void setCountToLearn(int countToLearn) {
        this.countToLearn = countToLearn;
    }

    public int getCountToRead() {
        return countToRead;
    }

    public void setCountToRead(int countToRead) {
        this.countToRead = countToRead;
    }

    public int getNoviceToLearn() {
        return noviceToLearn;
    }

    public void setNoviceToLearn(int noviceToLearn) {
        this.noviceToLearn = noviceToLearn;
    }

    public int getMasterStatus() {
        return masterStatus;
    }

    public void setMasterStatus(int masterStatus) {
        this.masterStatus = masterStatus;
    }

    public boolean isNoviceSimulatePass() {
        return noviceSimulatePass;
    }

    public void setNoviceSimulatePass(boolean noviceSimulatePass) {
        this.noviceSimulatePass = noviceSimulatePass;
    }

    public boolean isDelayHalfYear() {
        return delayHalfYear;
    }

    public void setDelayHalfYear(boolean delayHalfYear) {
        this.delayHalfYear = delayHalfYear;
    }
}
