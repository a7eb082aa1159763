package com.elmelix.unite.digitalplatform.module.leak;

import java.io.File;

/**
 * 监视内存泄漏
 */
public interface HeapDumper {
  /**
   * When dumpHeap returns this, it means we should retry later.
   * 表示如果hprof dump失败了，是否需要再次尝试
   */
  File RETRY_LATER = null;

  /**
   * dump hprof文件
   * @param className 已经存在泄漏的类的名字
   * @return dump出的文件，失败时为{@link #RETRY_LATER}
   */
  File dumpHeap(String className);

  /**
   * Dumping turned off: every call returns RETRY_LATER, which is null.
   */
  HeapDumper NONE = new HeapDumper() {
    @Override public File dumpHeap(String className) {
      return RETRY_LATER;
    }
  };
}
