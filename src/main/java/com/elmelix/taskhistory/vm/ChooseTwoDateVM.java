package com.elmelix.taskhistory.vm;

import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * 选择日期
 */
public class ChooseTwoDateVM extends BaseViewModel {
}
