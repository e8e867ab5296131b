/*
 * Stand-in for the maker's protocol library (com.amber.lib.protocol.impl), which cannot be had: finds
 * the implementation of an interface by name, InterfaceName + "Impl" in the interface's package.
 */
package com.amber.lib.protocol.impl;

public class ImplUtil {
    /**
     * A new instance of the implementation, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> type) {
        try {
            return (T) Class.forName(type.getName() + "Impl").getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
