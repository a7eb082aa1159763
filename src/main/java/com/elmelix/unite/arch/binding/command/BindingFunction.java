package com.elmelix.unite.arch.binding.command;

/**
 * Represents a function that takes no arguments and returns a result.
 * @param <T> the type of the return of the operation
 */
public interface BindingFunction<T> {
    /**
     * Called each time a value is needed; nothing here caches the result.
     */
    T call();
}
