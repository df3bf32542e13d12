/*
 * Groups the enums of the game-server client protocol, one holder class per message, with each
 * constant carrying its wire number in a public value field. OnlineStep, ErrorCode and KickReason
 * also offer forNumber, which scans values() in order and returns null for a number no constant
 * carries, so code turning a received integer into a constant must handle null. The other enums
 * only map outward, from constant to number. The two InputState enums share names and numbers but
 * are separate types, so a constant of one can't be passed where the other is expected.
 */
package CG.PROTO;

/**
 * Enums of the game-server client protocol (CG.PROTO GSCLIENT). The messages themselves are the
 * classes in app.messages and messages; each enum carries its wire number in {@code value}.
 */
public final class GSCLIENT {
    /**
     * The private constructor leaves the class as a namespace for the nested types, so no instance
     * can be created.
     */
    private GSCLIENT() {
    }

    public static final class AVCSwitch {
        public enum SwitchType {
            /**
             * Numbering starts at 0 here, as in ErrorCode, PersonalFilesFlag and EncoderProfile,
             * while the other enums start at 1, so ordinal() can't stand in for value in general.
             */
            PAUSE(0), RESUME(1);

            public final int value;

            SwitchType(int value) {
                this.value = value;
            }
        }
    }

    public static final class ClientOffline {
        public enum OfflineReason {
            USER_TRIGGERED(1), DEMO_TIMEUP(2), HANG_MACHINE(3);

            public final int value;

            OfflineReason(int value) {
                this.value = value;
            }
        }
    }

    public static final class ClientOnline {
        public enum PersonalFilesFlag {
            IGONRE(0), DEFAULT(1);

            public final int value;

            PersonalFilesFlag(int value) {
                this.value = value;
            }
        }
    }

    public static final class ClientOnlineStepStatus {
        /** Online steps reported while the game starts; 8 means the game has started. */
        public enum OnlineStep {
            CHECK_PARAMS(1), CHECK_ACCOUNT(2), ALLOC_HOST(3), PREPARE_SAVE(4), START_GAME(5),
            START_STREAM(6), WAIT_STREAM(7), STARTED(8);

            public final int value;

            OnlineStep(int value) {
                this.value = value;
            }

            /**
             * Example: forNumber(8) walks all eight constants and returns STARTED, while
             * forNumber(0) or forNumber(9) returns null because no step carries those numbers.
             */
            public static OnlineStep forNumber(int value) {
                for (OnlineStep step : values()) {
                    if (step.value == value) return step;
                }
                return null;
            }
        }
    }

    public static final class ClientOnline_R {
        public enum ErrorCode {
            NO_ERR(0), UNKNOWN_ERR(1), NO_SUPPORT_CLIENT(2), INVALID_LOGIN(3), HOST_IS_USED(4),
            HOST_DECLINE_LOGIN(5), GET_DATA_ERR(6), START_GAME_ERR(7), NO_SUPPORT_GAME_MODE(8);

            public final int value;

            ErrorCode(int value) {
                this.value = value;
            }

            /**
             * Success is NO_ERR with value 0; an unlisted code such as 9 yields null rather than
             * UNKNOWN_ERR, so callers must handle the two cases separately.
             */
            public static ErrorCode forNumber(int value) {
                for (ErrorCode code : values()) {
                    if (code.value == value) return code;
                }
                return null;
            }
        }
    }

    public static final class GamePadData {
        public enum InputState {
            OP_STATE_DEFAULT(1), OP_STATE_DOWN(2), OP_STATE_UP(3), OP_VK_UNTOGGLED(4), OP_VK_TOGGLED(5);

            public final int value;

            InputState(int value) {
                this.value = value;
            }
        }
    }

    public static final class Kick {
        /** Why the server stopped the stream. */
        public enum KickReason {
            USER_EXIT(1), GAME_PROC_EXIT(2), GAME_TIME_LACK(3), AUTO_EXIT(4);

            public final int value;

            KickReason(int value) {
                this.value = value;
            }

            /**
             * Any number outside 1 to 4 gives null.
             */
            public static KickReason forNumber(int value) {
                for (KickReason reason : values()) {
                    if (reason.value == value) return reason;
                }
                return null;
            }
        }
    }

    public static final class MediaSettings {
        public enum EncoderProfile {
            BASELINE(0), MAIN(1), HIGH(2);

            public final int value;

            EncoderProfile(int value) {
                this.value = value;
            }
        }
    }

    public static final class OneInputOPData {
        public enum InputState {
            /**
             * These names and numbers repeat GamePadData.InputState; a change to one enum is not
             * carried over to the other.
             */
            OP_STATE_DEFAULT(1), OP_STATE_DOWN(2), OP_STATE_UP(3), OP_VK_UNTOGGLED(4), OP_VK_TOGGLED(5);

            public final int value;

            InputState(int value) {
                this.value = value;
            }
        }
    }
}
