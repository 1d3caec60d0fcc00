package app.callback

/**
 * The error-reporting side of a listener of V values; ValueListener joins it with a Mapper.
 * No caller reports through it, so it declares no member yet.
 */
interface ErrorListener<V>
