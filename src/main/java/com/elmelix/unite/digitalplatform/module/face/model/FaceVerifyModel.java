/*
 * Observable holder for the face-verification screen's state: a note text, whether that note is
 * shown, and the current step text. Each setter stores the value and then raises a change for that
 * property's generated binding id, so views bound to the matching @Bindable getter refresh.
 */
package com.elmelix.unite.digitalplatform.module.face.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.elmelix.unite.digitalplatform.BR;

public class FaceVerifyModel extends BaseObservable{

    private boolean faceVerifyNoteVisible;

    private String faceVerifyNote;

    private String faceVerifyStep;

    @Bindable
    public boolean isFaceVerifyNoteVisible() {
        return faceVerifyNoteVisible;
    }

    /**
     * Assignment comes before notification because bound views re-read the getter when notified,
     * and must see the new value.
     */
    public void setFaceVerifyNoteVisible(boolean faceVerifyNoteVisible) {
        this.faceVerifyNoteVisible = faceVerifyNoteVisible;
        notifyPropertyChanged(BR.faceVerifyNoteVisible);
    }

    @Bindable
    public String getFaceVerifyNote() {
        return faceVerifyNote;
    }

    public void setFaceVerifyNote(String faceVerifyNote) {
        this.faceVerifyNote = faceVerifyNote;
        notifyPropertyChanged(BR.faceVerifyNote);
    }

    @Bindable
    public String getFaceVerifyStep() {
        return faceVerifyStep;
    }

    public void setFaceVerifyStep(String faceVerifyStep) {
        this.faceVerifyStep = faceVerifyStep;
        notifyPropertyChanged(BR.faceVerifyStep);
    }
}
