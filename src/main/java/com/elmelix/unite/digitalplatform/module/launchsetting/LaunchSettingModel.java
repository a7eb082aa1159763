/*
 * An empty BaseViewModel subclass that LaunchSettingActivity injects and binds to its layout.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting;

import com.elmelix.unite.arch.base.BaseViewModel;

public class LaunchSettingModel extends BaseViewModel {
}
