package com.elmelix.unite.baseplugin.widget.check;

/**
 * 输入内容的校验：与comui的ICheck相同
 */
public interface ICheck extends com.elmelix.unite.comui.widget.check.ICheck {
}
