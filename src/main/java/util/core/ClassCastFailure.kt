/*
 * A ClassCastException subtype that carries only a caller-supplied message.
 */
package util.core

class ClassCastFailure
(message: String) : ClassCastException(message)
