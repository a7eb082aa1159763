/*
 * Command for data binding that runs a stored BindingAction when the view triggers it.
 */
package com.elmelix.unite.arch.binding.command;

/**
 * 数据绑定的命令：执行时调用绑定的动作
 */
public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    /** Runs the action; the parameter the view passes (e.g. a checked state) is not used by it. */
    public void execute(T parameter) {
        // A command built with a null action does nothing when executed.
        if (execute != null) {
            execute.call();
        }
    }
}
