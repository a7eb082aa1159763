package com.elmelix.unite.baseplugin.util;

/**
 * 只关心文字改变完成的TextWatcher：与artemis的SimpleTextWatcher相同
 */
public abstract class SimpleTextWatcher extends com.elmelix.unite.artemis.util.SimpleTextWatcher {
}
