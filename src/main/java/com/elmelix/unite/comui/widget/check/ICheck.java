/*
 * A single yes/no test of an input string, implemented by each validator.
 */
package com.elmelix.unite.comui.widget.check;

/**
 * 输入内容的校验
 */
public interface ICheck {
    boolean check(String input);
}
