package threading

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Abstract base that joins MainCoroutineDispatcher and Delay and adds no members.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class BaseExceptionHandler : MainCoroutineDispatcher(), Delay
