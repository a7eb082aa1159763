/*
 * Registers the component under the name "thirdTaskPlatform", supplies a ThirdTaskPlatformAction
 * as its action handler and passes each incoming call to the base class's handleCall.
 */
package com.elmelix.thirdtaskplatform.component;

import com.sf.pr.core.component.IComponent;
import com.sf.pr.core.component.SFPR;
import com.elmelix.unite.component.base.BaseComponent;
import com.elmelix.unite.component.base.IComponentAction;

public class ThirdTaskPlatformComponent extends BaseComponent implements IComponent {

    @Override
    public IComponentAction getComponentAction() {
        return new ThirdTaskPlatformAction();
    }

    @Override
    public boolean onCall(SFPR sfpr) {
        return handleCall(sfpr);
    }

    @Override
    public String getName() {
        return "thirdTaskPlatform";
    }
}
