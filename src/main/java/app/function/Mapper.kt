package app.function

/**
 * Marks a conversion between T and V values; ValueListener extends it. No caller converts through
 * it, so it declares no member yet.
 */
interface Mapper<T, V>
