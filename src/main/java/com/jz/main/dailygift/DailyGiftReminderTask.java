/*
 * A Runnable bound to one reminder coordinator. When run, it calls one of five coordinator steps
 * chosen by kind: the install callback, ordinary popup delivery, fetch, follow-up or present.
 * Creating several tasks on the same coordinator with different kinds lets each step be posted
 * separately.
 */
package com.jz.main.dailygift;

public final class DailyGiftReminderTask implements Runnable {
    public final int kind;
    public final DailyGiftReminderCoordinator coordinator;

    public DailyGiftReminderTask(DailyGiftReminderCoordinator dailyGiftReminderCoordinator, int i) {
        this.kind = i;
        this.coordinator = dailyGiftReminderCoordinator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DailyGiftReminder$install$5$1$1.run(this.coordinator);
                return;
            case 1:
                DailyGiftReminderCoordinator.runDeliverOrdinaryPopups(this.coordinator);
                return;
            case 2:
                DailyGiftReminderCoordinator.runFetch(this.coordinator);
                return;
            case 3:
                DailyGiftReminderCoordinator.runFollowUp(this.coordinator);
                return;
            // Kind 4, any higher kind and any negative kind all run the present step.
            default:
                DailyGiftReminderCoordinator.runPresent(this.coordinator);
                return;
        }
    }
}
