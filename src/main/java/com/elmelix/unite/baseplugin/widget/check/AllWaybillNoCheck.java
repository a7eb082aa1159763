package com.elmelix.unite.baseplugin.widget.check;

/**
 * 运单号校验：与comui的AllWaybillNoCheck相同
 */
public class AllWaybillNoCheck extends com.elmelix.unite.comui.widget.check.AllWaybillNoCheck implements ICheck {
}
