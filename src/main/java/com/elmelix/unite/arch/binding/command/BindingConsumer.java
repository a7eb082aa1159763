package com.elmelix.unite.arch.binding.command;

/**
 * Represents an operation that accepts a single input argument and returns no result.
 * @param <T> the type of the input to the operation
 */
public interface BindingConsumer<T> {
    /**
     * Receives one value per call and returns nothing to the caller.
     */
    void call(T parameter);
}
