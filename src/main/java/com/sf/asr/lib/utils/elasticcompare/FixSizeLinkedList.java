/*
 * Keeps at most capacity elements in comparator order, inserting each new one at its sorted place
 * and trimming from the tail, so only the first capacity elements by that order survive.
 */
package com.sf.asr.lib.utils.elasticcompare;

import java.util.Comparator;
import java.util.LinkedList;

public class FixSizeLinkedList<T> {
    /**
     * 默认序列化版本id
     */
    private static final long serialVersionUID = 3292612616231532364L;

    private LinkedList<T> linkedList;

    private final int capacity;

    private Comparator<T> mComparator;

    /**
     * 构造
     *
     * @param capacity 容量,即固定大小
     * @param comparator 比较方式
     */
    public FixSizeLinkedList(int capacity, Comparator<T> comparator) {
        super();
        this.capacity = capacity;
        mComparator = comparator;
        linkedList = new LinkedList<T>();
    }

    /**
     * 按比较方式在有序位置插入新的元素
     *
     * @param e 待插入的元素
     * @return the bool
     */
	public boolean add(T e) {
        // Skips every element e compares greater than, so e lands before any equal element; true
        // is returned even if prune then drops e.
        int index = 0;
        for (int i=0;i<linkedList.size();i++) {
            if (mComparator.compare(e, linkedList.get(i)) > 0) {
                index++;
            } else {
                break;
            }
        }
        linkedList.add(index, e);
        prune();
        return true;
    }

    /**
     * The live list, not a copy; a later add or clear changes it.
     */
    public LinkedList<T> getList() {
        return linkedList;
    }

    @Override
    public String toString() {
        return linkedList.toString();
    }

    /**
     * 当链表长度大于设定的固定大小时,移除尾部结点
     */
    private void prune() {
        while (linkedList.size() > capacity) {
        	linkedList.removeLast();
        }
    }

    public void clear() {
        linkedList.clear();
    }
}
