package app.util2;

/**
 * Type of the parts a QueryBuilder is made of (see NoOpSupplier.NoOpElement); R is the builder's
 * result type.
 */
public interface QueryElement<R> {
}
