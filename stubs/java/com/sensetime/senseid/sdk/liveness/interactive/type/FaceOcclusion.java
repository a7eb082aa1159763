/*
 * Stand-in for the face-liveness SDK's occlusion report (com.sensetime.senseid, not served): 2 means covered.
 */
package com.sensetime.senseid.sdk.liveness.interactive.type;

public class FaceOcclusion {
    private int browOcclusionState;
    private int eyeOcclusionState;
    private int noseOcclusionState;
    private int mouthOcclusionState;

    public int getBrowOcclusionState() {
        return browOcclusionState;
    }

    public int getEyeOcclusionState() {
        return eyeOcclusionState;
    }

    public int getNoseOcclusionState() {
        return noseOcclusionState;
    }

    public int getMouthOcclusionState() {
        return mouthOcclusionState;
    }
}
