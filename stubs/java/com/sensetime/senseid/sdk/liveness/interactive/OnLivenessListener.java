/*
 * Stand-in for the face-liveness SDK's listener (com.sensetime.senseid, not served): the callbacks the SDK makes
 * during an interactive liveness check.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceOcclusion;

import java.util.List;

public interface OnLivenessListener {
    void onInitialized();

    void onStatusUpdate(int status, FaceOcclusion faceOcclusion, int errorDistanceCode);

    void onError(ResultCode resultCode);

    void onDetectOver(ResultCode resultCode, byte[] image, List detectList);

    void onAligned();

    void onMotionSet(int index, int motion);
}
