/*
 * Registers the component under the name "digitalPlatform". Each call goes to the inherited
 * handleCall, and every getComponentAction request supplies a new DigitalPlatformAction to handle
 * the action names.
 */
package com.elmelix.unite.digitalplatform.component;

import com.sf.pr.core.component.IComponent;
import com.sf.pr.core.component.SFPR;
import com.elmelix.unite.component.base.BaseComponent;
import com.elmelix.unite.component.base.IComponentAction;

public class DigitalPlatformComponent extends BaseComponent implements IComponent {

    @Override
    public IComponentAction getComponentAction() {
        return new DigitalPlatformAction();
    }

    @Override
    public boolean onCall(SFPR sfpr) {
        return handleCall(sfpr);
    }

    @Override
    public String getName() {
        return "digitalPlatform";
    }
}
