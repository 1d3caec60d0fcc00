package threading

import cd.e0_2
import cd.f1_2

/**
 * Abstract base that joins f1_2 and e0_2 and adds no members.
 */
abstract class BaseExceptionHandler : f1_2(), e0_2
