/*
 * Error for an unimplemented operation, with a fixed message or a caller's message and cause.
 */
package util.core

class NotImplementedError : Error {

 constructor() : super("An operation is not implemented: not implemented")
 constructor(message: String, e: Throwable) : super(message, e)
}
