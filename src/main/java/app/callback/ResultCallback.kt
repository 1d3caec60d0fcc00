/*
 * Joins the ErrorCallback and Provider contracts under one non-null result type R.
 */
package app.callback

import util.core.Provider

interface ResultCallback<R : Any> :
  ErrorCallback<R>,
  Provider<R>
