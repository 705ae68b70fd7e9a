/*
 * Builds a new exception from a stored reflected constructor, keeping the input as its cause and
 * passing its message when the constructor takes one.
 */
package unnamed

import java.lang.reflect.Constructor

/*
* Copies an exception through a reflected constructor. The kind selects the constructor's
* parameters: 0 (message, cause), 1 (cause), 2 (message), 3 (none).
* Returns null when the copy can't be created.
* */
internal class ThrowableWrapper(private val kind: Int, private val constructor: Any) : (Throwable) -> Throwable? {
    override fun invoke(cause: Throwable): Throwable? {
        // An unknown kind throws NullPointerException outside any try, while every construction,
        // cast or initCause failure is turned into null.
        return when(kind) {
            0 -> try { (constructor as Constructor<Throwable>).newInstance(cause.message, cause) } catch (e: Throwable) { null }
            1 -> try { (constructor as Constructor<Throwable>).newInstance(cause) } catch (e: Throwable) { null }
            // Kinds 2 and 3 attach the cause with initCause after construction; if the constructor
            // already set a cause, initCause throws and the result is null.
            2 -> try { (constructor as Constructor<Throwable>).newInstance(cause.message).apply { initCause(cause) } } catch (e: Throwable) { null }
            3 -> try { (constructor as Constructor<Throwable>).newInstance().apply { initCause(cause) } } catch (e: Throwable) { null }
            else -> throw NullPointerException()
        }
    }

}
