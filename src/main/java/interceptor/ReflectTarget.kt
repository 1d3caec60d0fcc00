package interceptor

/**
 * An object whose fields are set by reflection (d0_2.setFieldQuietly writes a Field on it, ignoring
 * IllegalAccessException).
 */
interface ReflectTarget
