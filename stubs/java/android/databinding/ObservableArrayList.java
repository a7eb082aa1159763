/*
 * Stand-in for the data-binding runtime's ObservableArrayList (the library is not served): an
 * ArrayList that reports each change to its list-changed callbacks.
 */
package android.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private transient List<OnListChangedCallback> mListeners = new ArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback listener) {
        mListeners.remove(listener);
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notifyInserted(size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notifyInserted(index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int start = size();
        boolean added = super.addAll(collection);
        if (added) {
            notifyInserted(start, size() - start);
        }
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean added = super.addAll(index, collection);
        if (added) {
            notifyInserted(index, collection.size());
        }
        return added;
    }

    @Override
    public void clear() {
        int count = size();
        super.clear();
        if (count != 0) {
            notifyRemoved(0, count);
        }
    }

    @Override
    public T remove(int index) {
        T value = super.remove(index);
        notifyRemoved(index, 1);
        return value;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public T set(int index, T object) {
        T old = super.set(index, object);
        for (OnListChangedCallback listener : new ArrayList<>(mListeners)) {
            listener.onItemRangeChanged(this, index, 1);
        }
        return old;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        notifyRemoved(fromIndex, toIndex - fromIndex);
    }

    private void notifyInserted(int start, int count) {
        for (OnListChangedCallback listener : new ArrayList<>(mListeners)) {
            listener.onItemRangeInserted(this, start, count);
        }
    }

    private void notifyRemoved(int start, int count) {
        for (OnListChangedCallback listener : new ArrayList<>(mListeners)) {
            listener.onItemRangeRemoved(this, start, count);
        }
    }
}
