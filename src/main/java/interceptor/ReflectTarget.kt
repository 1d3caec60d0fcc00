package interceptor

/**
 * An object whose fields are set by reflection (d0_2.k0 writes a Field on it, ignoring
 * IllegalAccessException).
 */
interface ReflectTarget
