package app.callback

/**
 * The error-reporting side of a callback producing R; ResultCallback joins it with a Provider of R.
 * No caller reports through it, so it declares no member yet.
 */
interface ErrorCallback<R>
