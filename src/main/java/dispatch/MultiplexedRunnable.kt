package dispatch

import app.account.AccountSession
import app.account.MainThreadNotifier

/** The runnable MainThreadNotifier runs on the main thread: hands the session to its callback. */
class MultiplexedRunnable(val session: AccountSession, val kind: Int) : Runnable {
    override fun run() {
        MainThreadNotifier.callback?.invoke(session)
    }
}
