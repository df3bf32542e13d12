/*
 * Keeps one process-wide queue ticket in a volatile field. set replaces any earlier ticket and
 * captures the current session as its owner. forGame returns the ticket only for a matching game
 * id. reject clears the ticket and runs its callback only while the ticket is still current and
 * its owner is still logged in.
 */
package com.lorranex.cloudgame.common.network;

/**
 * 排队权证：记录当前游戏的房间、分配和截止时间，以及发起它的所有者。
 */
public final class QueueAdmission
{
    public static final class Ticket
    {
        public final String gameId;
        public final String roomId;
        public final String allocationId;
        public final long deadline;
        public final ComRequestSession owner;
        private final Runnable onRejected;

        private Ticket(String gameId, String roomId, String allocationId,
                       long deadline, ComRequestSession owner, Runnable onRejected)
        {
            this.gameId = gameId;
            this.roomId = roomId;
            this.allocationId = allocationId;
            this.deadline = deadline;
            this.owner = owner;
            this.onRejected = onRejected;
        }
    }

    private static volatile Ticket current;

    private QueueAdmission()
    {
    }

    public static void set(String gameId, String roomId, String allocationId, long deadline, Runnable onRejected)
    {
        current = new Ticket(gameId, roomId, allocationId, deadline,
                ComRequestSession.capture(), onRejected);
    }

    public static void clear()
    {
        current = null;
    }

    public static Ticket forGame(String gameId)
    {
        // Reading the field once makes the check and the return use the same ticket, even if
        // another thread swaps it meanwhile.
        Ticket ticket = current;
        return ticket != null && ticket.gameId.equals(gameId) ? ticket : null;
    }

    /** 仅当该票仍是当前票且其所有者仍是当前账号时，清除它并执行 onRejected。 */
    public static void reject(Ticket ticket)
    {
        // Identity comparison ignores a ticket already replaced or cleared. Nulling current first
        // means a later reject of the same ticket does nothing.
        if (current == ticket && ticket.owner.isCurrent())
        {
            current = null;
            ticket.onRejected.run();
        }
    }
}
