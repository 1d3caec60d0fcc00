package app.util2;

/**
 * Type of the builders shared as singletons (see NoOpSupplier); R is the type a builder yields.
 */
public interface QueryBuilder<R> {
}
