/*
 * Tells the protobuf lite runtime which raw wire numbers are defined for each enum field of these
 * messages. There is one shared instance per enum, and its value picks a branch of isInRange. The
 * message info arrays pair a field with an instance; AvcSwitchMessage, for example, uses
 * avcSwitchVerifier for all three of its switch fields. A branch either maps the number to a
 * constant inline and tests that constant for null, or asks the enum's own forNumber.
 */
package app.messages;

import CG.PROTO.GSCLIENT;
import CG.PROTO.ProtocolCommon;

import com.google.protobuf.Internal;

public final class EnumVerifier implements Internal.EnumVerifier {
    /**
     * Selectors 0 to 11 each have a case in isInRange. Selector 12, like any other number, has no
     * case and falls through to the operator business check after the switch.
     */
    public static final EnumVerifier avcSwitchVerifier = new EnumVerifier(0);
    public static final EnumVerifier offlineReasonVerifier = new EnumVerifier(1);
    public static final EnumVerifier personalFilesFlagVerifier = new EnumVerifier(2);
    public static final EnumVerifier onlineStepVerifier = new EnumVerifier(3);
    public static final EnumVerifier errorCodeVerifier = new EnumVerifier(4);
    public static final EnumVerifier gamePadInputVerifier = new EnumVerifier(5);
    public static final EnumVerifier kickReasonVerifier = new EnumVerifier(6);
    public static final EnumVerifier encoderProfileVerifier = new EnumVerifier(7);
    public static final EnumVerifier oneInputVerifier = new EnumVerifier(8);
    public static final EnumVerifier clientTypeVerifier = new EnumVerifier(9);
    public static final EnumVerifier gameModeVerifier = new EnumVerifier(10);
    public static final EnumVerifier gamePaymentVerifier = new EnumVerifier(11);
    public static final EnumVerifier operatorBusinessVerifier = new EnumVerifier(12);
    /**
     * Branch selector, not a wire number; it is fixed at construction.
     */
    public final int value;

    public EnumVerifier(int value) {
        this.value = value;
    }

    // Tells whether a wire number maps to a value of the enum this instance stands for.
    @Override
    public final boolean isInRange(int number) {
        switch (this.value) {
            case 0:
                // Accepts only 0 and 1. Number 1 yields RESUME and so returns true, while 2 yields
                // null and so returns false.
                return (number != 0 ? number != 1 ? null : GSCLIENT.AVCSwitch.SwitchType.RESUME : GSCLIENT.AVCSwitch.SwitchType.PAUSE) != null;
            case 1:
                // Accepts 1 to 3; 0 and anything above 3 give null.
                return (number != 1 ? number != 2 ? 
						number != 3 ? null : GSCLIENT.ClientOffline.OfflineReason.HANG_MACHINE : GSCLIENT.ClientOffline.OfflineReason.DEMO_TIMEUP : GSCLIENT.ClientOffline.OfflineReason.USER_TRIGGERED) != null;
            case 2:
                return (number != 0 ? number != 1 ? null : 
						GSCLIENT.ClientOnline.PersonalFilesFlag.DEFAULT : GSCLIENT.ClientOnline.PersonalFilesFlag.IGONRE) != null;
            case 3:
                // The accepted range is whatever OnlineStep.forNumber maps; error codes, kick
                // reasons and game modes use the same delegation.
                return GSCLIENT.ClientOnlineStepStatus.OnlineStep.forNumber(number) != null;
            case 4:
                return GSCLIENT.ClientOnline_R.ErrorCode.forNumber(number) != null;
            case 5:
                // Accepts 1 to 5; 0 is rejected here.
                return (number != 1 ? number != 2 ? 
						number != 3 ? number != 4 ? number != 5 ? null : GSCLIENT.GamePadData.InputState.OP_VK_TOGGLED : GSCLIENT.GamePadData.InputState.OP_VK_UNTOGGLED : GSCLIENT.GamePadData.InputState.OP_STATE_UP : GSCLIENT.GamePadData.InputState.OP_STATE_DOWN : GSCLIENT.GamePadData.InputState.OP_STATE_DEFAULT) != null;
            case 6:
                return GSCLIENT.Kick.KickReason.forNumber(number) != null;
            case 7:
                return (number != 0 ? number != 1 ? 
						number != 2 ? null : GSCLIENT.MediaSettings.EncoderProfile.HIGH : GSCLIENT.MediaSettings.EncoderProfile.MAIN : GSCLIENT.MediaSettings.EncoderProfile.BASELINE) != null;
            case 8:
                // Same 1 to 5 range as the game pad branch, checked against OneInputOPData
                // constants.
                return (number != 1 ? number != 2 ? 
						number != 3 ? number != 4 ? number != 5 ? null : GSCLIENT.OneInputOPData.InputState.OP_VK_TOGGLED : GSCLIENT.OneInputOPData.InputState.OP_VK_UNTOGGLED : GSCLIENT.OneInputOPData.InputState.OP_STATE_UP : GSCLIENT.OneInputOPData.InputState.OP_STATE_DOWN : GSCLIENT.OneInputOPData.InputState.OP_STATE_DEFAULT) != null;
            case 9:
                ProtocolCommon.ClientType clientType;
                // Client type numbers are sparse: 0 to 2, 200 to 203 and 400 pass. So 3 or 204 hit
                // default, leave null and return false.
                switch (number) {
                    default:
						clientType = null;
						break;
                    case 0:
						clientType = ProtocolCommon.ClientType.ENUM_CLIENTTYPE_PC_WINDOWS;
						break;
                    case 1:
						clientType = ProtocolCommon.ClientType.ENUM_CLIENTTYPE_PC_MAC;
						break;
                    case 2:
						clientType = ProtocolCommon.ClientType.ENUM_CLIENTTYPE_PC_LINUX;
						break;
                    case 200:
						clientType = ProtocolCommon.ClientType.ENUM_CLIENTTYPE_MOBILE_IPAD;
						break;
                    case 201:
						clientType = ProtocolCommon.ClientType.ENUM_CLIENTTYPE_MOBILE_IPHPONE;
						break;
                    case 202:
						clientType = ProtocolCommon.ClientType.ENUM_CLIENTTYPE_MOBILE_ANDROID_PAD;
						break;
                    case 203:
						clientType = ProtocolCommon.ClientType.ENUM_CLIENTTYPE_MOBILE_ANDROID_PHONE;
						break;
                    case 400:
						clientType = ProtocolCommon.ClientType.ENUM_CLIENTTYPE_SETTOP;
                }
                return clientType != null;
            case 10:
                return ProtocolCommon.GameMode.forNumber(number) != null;
            case 11:
                // Accepts 0 to 5.
                return (number != 0 ? number != 1 ? 
						number != 2 ? number != 3 ? number != 4 ? number != 5 ? null : ProtocolCommon.GamePayment.DIGIT_COPY : ProtocolCommon.GamePayment.SUBSCRIPTION : ProtocolCommon.GamePayment.TIME_CHARGE : ProtocolCommon.GamePayment.RUN_CHARGE : ProtocolCommon.GamePayment.ARCADE_COIN : ProtocolCommon.GamePayment.TRIAL) != null;
        }
        // Reached only when no case matched the selector, which among the declared instances means
        // operatorBusinessVerifier; accepts 0 and 1.
        return (number != 0 ? number != 1 ? null : ProtocolCommon.OpeartorBusiness.ENUM_OPERATOR_BUSINESS_CHINAMOBILE_GAMEPACK : ProtocolCommon.OpeartorBusiness.ENUM_OPERATOR_BUSINESS_UNKNOWN) != null;
    }
}
