/*
 * A view model that adds nothing to BaseViewModel.
 */
package com.elmelix.taskhistory.vm;

import com.elmelix.unite.arch.base.BaseViewModel;

public class TaskHistoryCountVM extends BaseViewModel {
}
