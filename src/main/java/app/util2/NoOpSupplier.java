/*
 * Holds shared singletons, INSTANCE and CHILD_INSTANCE, of QueryBuilder and QueryElement types
 * that declare no members of their own.
 */
package app.util2;

public final class NoOpSupplier<R> implements QueryBuilder<R>
{
    public static final NoOpElement CHILD_INSTANCE = new NoOpElement<>();
    public static final NoOpSupplier<?> INSTANCE = new NoOpSupplier<>();

    public static final class NoOpElement<R> implements QueryElement<R> {

    }

}
