package interceptor

/**
 * An object whose fields are set by reflection (ActivityStore.setFieldQuietly writes a Field on it, ignoring
 * IllegalAccessException).
 */
interface ReflectTarget
