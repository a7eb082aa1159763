/*
 * Stand-in for the data-binding runtime's ObservableInt (the library is not served).
 */
package android.databinding;

import java.io.Serializable;

/**
 * Unlike the library class, this stub is not Parcelable.
 */
public class ObservableInt extends BaseObservable implements Serializable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
