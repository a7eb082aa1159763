package com.elmelix.unite.arch.binding.command;

/**
 * Represents an operation with no arguments.
 */
public interface BindingAction {
    /**
     * Implementations receive no value, so any state they need must be captured.
     */
    void call();
}
