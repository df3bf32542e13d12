package fido.parcel;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.datastore.preferences.protobuf.m0_2;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.zzaa;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zze;
import com.google.android.gms.fido.fido2.api.common.zzn;
import com.google.android.gms.fido.fido2.api.common.zzp;
import com.google.android.gms.fido.fido2.api.common.zzr;
import com.google.android.gms.fido.fido2.api.common.zzw;
import com.google.android.gms.fido.fido2.api.common.zzy;
import com.google.android.gms.fido.sourcedevice.SourceDirectTransferResult;
import com.google.android.gms.fido.sourcedevice.SourceStartDirectTransferOptions;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.ErrorCode;
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;
import com.google.android.gms.internal.auth_api.zbp;
import com.google.android.gms.internal.auth_api.zbu;

import java.util.ArrayList;

// One creator shared by many parcelable classes; the type selects which class is read or allocated.
public final class TypedCreator implements Parcelable.Creator {
    public final int type;

    public TypedCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                UvmEntries uvmEntries = null;
                zze outputExtension = null;
                int end = m0_2.E(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId == '\u0001') {
                        uvmEntries = (UvmEntries) m0_2.e(parcel, readInt, UvmEntries.CREATOR);
                    } else if (fieldId != '\u0002') {
                        m0_2.D(parcel, readInt);
                    } else {
                        outputExtension = (zze) m0_2.e(parcel, readInt, zze.CREATOR);
                    }
                }
                m0_2.m(parcel, end);
                return new AuthenticationExtensionsClientOutputs(uvmEntries, outputExtension);
            case 1:
                int end2 = m0_2.E(parcel);
                FidoAppIdExtension fidoAppIdExtension = null;
                zzp extension3 = null;
                UserVerificationMethodExtension userVerificationMethodExtension = null;
                zzw extension5 = null;
                zzy extension6 = null;
                zzaa extension7 = null;
                zzr extension8 = null;
                zzad extension9 = null;
                GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension = null;
                while (parcel.dataPosition() < end2) {
                    int readInt2 = parcel.readInt();
                    switch ((char) readInt2) {
                        case 2:
                            fidoAppIdExtension = (FidoAppIdExtension) m0_2.e(parcel, readInt2, FidoAppIdExtension.CREATOR);
                            break;
                        case 3:
                            extension3 = (zzp) m0_2.e(parcel, readInt2, zzp.CREATOR);
                            break;
                        case 4:
                            userVerificationMethodExtension = (UserVerificationMethodExtension) m0_2.e(parcel, readInt2, UserVerificationMethodExtension.CREATOR);
                            break;
                        case 5:
                            extension5 = (zzw) m0_2.e(parcel, readInt2, zzw.CREATOR);
                            break;
                        case 6:
                            extension6 = (zzy) m0_2.e(parcel, readInt2, zzy.CREATOR);
                            break;
                        case 7:
                            extension7 = (zzaa) m0_2.e(parcel, readInt2, zzaa.CREATOR);
                            break;
                        case 8:
                            extension8 = (zzr) m0_2.e(parcel, readInt2, zzr.CREATOR);
                            break;
                        case 9:
                            extension9 = (zzad) m0_2.e(parcel, readInt2, zzad.CREATOR);
                            break;
                        case 10:
                            googleThirdPartyPaymentExtension = (GoogleThirdPartyPaymentExtension) m0_2.e(parcel, readInt2, GoogleThirdPartyPaymentExtension.CREATOR);
                            break;
                        default:
                            m0_2.D(parcel, readInt2);
                            break;
                    }
                }
                m0_2.m(parcel, end2);
                return new AuthenticationExtensions(fidoAppIdExtension, extension3, userVerificationMethodExtension, extension5, extension6, extension7, extension8, extension9, googleThirdPartyPaymentExtension);
            case 2:
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                int end3 = m0_2.E(parcel);
                while (parcel.dataPosition() < end3) {
                    int readInt3 = parcel.readInt();
                    char fieldId2 = (char) readInt3;
                    if (fieldId2 == '\u0001') {
                        firstBytes = m0_2.c(parcel, readInt3);
                    } else if (fieldId2 != '\u0002') {
                        m0_2.D(parcel, readInt3);
                    } else {
                        secondBytes = m0_2.c(parcel, readInt3);
                    }
                }
                m0_2.m(parcel, end3);
                return new zze(firstBytes, secondBytes);
            case 3:
                byte[] assertionField2 = null;
                byte[] assertionField3 = null;
                byte[] assertionField4 = null;
                byte[] assertionField5 = null;
                byte[] assertionField6 = null;
                int end4 = m0_2.E(parcel);
                while (parcel.dataPosition() < end4) {
                    int readInt4 = parcel.readInt();
                    char fieldId3 = (char) readInt4;
                    if (fieldId3 == '\u0002') {
                        assertionField2 = m0_2.c(parcel, readInt4);
                    } else if (fieldId3 == '\u0003') {
                        assertionField3 = m0_2.c(parcel, readInt4);
                    } else if (fieldId3 == '\u0004') {
                        assertionField4 = m0_2.c(parcel, readInt4);
                    } else if (fieldId3 == '\u0005') {
                        assertionField5 = m0_2.c(parcel, readInt4);
                    } else if (fieldId3 != '\u0006') {
                        m0_2.D(parcel, readInt4);
                    } else {
                        assertionField6 = m0_2.c(parcel, readInt4);
                    }
                }
                m0_2.m(parcel, end4);
                return new AuthenticatorAssertionResponse(assertionField2, assertionField3, assertionField4, assertionField5, assertionField6);
            case 4:
                byte[] attestationField2 = null;
                byte[] attestationField3 = null;
                byte[] attestationField4 = null;
                String[] attestationStrings = null;
                int end5 = m0_2.E(parcel);
                while (parcel.dataPosition() < end5) {
                    int readInt5 = parcel.readInt();
                    char fieldId4 = (char) readInt5;
                    if (fieldId4 == '\u0002') {
                        attestationField2 = m0_2.c(parcel, readInt5);
                    } else if (fieldId4 == '\u0003') {
                        attestationField3 = m0_2.c(parcel, readInt5);
                    } else if (fieldId4 != '\u0004') {
                        if (fieldId4 != '\u0005') {
                            m0_2.D(parcel, readInt5);
                        } else {
                            attestationStrings = m0_2.g(parcel, readInt5);
                        }
                    } else {
                        attestationField4 = m0_2.c(parcel, readInt5);
                    }
                }
                m0_2.m(parcel, end5);
                return new AuthenticatorAttestationResponse(attestationField2, attestationField3, attestationField4, attestationStrings);
            case 5:
                int end6 = m0_2.E(parcel);
                String errorMessage = null;
                int errorCode = 0;
                while (parcel.dataPosition() < end6) {
                    int readInt6 = parcel.readInt();
                    char fieldId5 = (char) readInt6;
                    if (fieldId5 == '\u0002') {
                        errorCode = m0_2.y(parcel, readInt6);
                    } else if (fieldId5 != '\u0003') {
                        m0_2.D(parcel, readInt6);
                    } else {
                        errorMessage = m0_2.f(parcel, readInt6);
                    }
                }
                m0_2.m(parcel, end6);
                return new AuthenticatorErrorResponse(errorCode, errorMessage);
            case 6:
                String selectionField2 = null;
                Boolean selectionFlag = null;
                String selectionField4 = null;
                String selectionField5 = null;
                int end7 = m0_2.E(parcel);
                while (parcel.dataPosition() < end7) {
                    int readInt7 = parcel.readInt();
                    char fieldId6 = (char) readInt7;
                    if (fieldId6 == '\u0002') {
                        selectionField2 = m0_2.f(parcel, readInt7);
                    } else if (fieldId6 != '\u0003') {
                        if (fieldId6 != '\u0004') {
                            if (fieldId6 != '\u0005') {
                                m0_2.D(parcel, readInt7);
                            } else {
                                selectionField5 = m0_2.f(parcel, readInt7);
                            }
                        } else {
                            selectionField4 = m0_2.f(parcel, readInt7);
                        }
                    } else {
                        // Nullable boolean: a zero-sized field means null
                        int size = m0_2.C(parcel, readInt7);
                        if (size == 0) {
                            selectionFlag = null;
                        } else {
                            m0_2.F(parcel, size, 4);
                            selectionFlag = Boolean.valueOf(parcel.readInt() != 0);
                        }
                    }
                }
                m0_2.m(parcel, end7);
                return new AuthenticatorSelectionCriteria(selectionField2, selectionFlag, selectionField4, selectionField5);
            case 7:
                PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = null;
                Uri uri = null;
                byte[] creationBytes = null;
                int end8 = m0_2.E(parcel);
                while (parcel.dataPosition() < end8) {
                    int readInt8 = parcel.readInt();
                    char fieldId7 = (char) readInt8;
                    if (fieldId7 == '\u0002') {
                        publicKeyCredentialCreationOptions = (PublicKeyCredentialCreationOptions) m0_2.e(parcel, readInt8, PublicKeyCredentialCreationOptions.CREATOR);
                    } else if (fieldId7 == '\u0003') {
                        uri = (Uri) m0_2.e(parcel, readInt8, Uri.CREATOR);
                    } else if (fieldId7 != '\u0004') {
                        m0_2.D(parcel, readInt8);
                    } else {
                        creationBytes = m0_2.c(parcel, readInt8);
                    }
                }
                m0_2.m(parcel, end8);
                return new BrowserPublicKeyCredentialCreationOptions(publicKeyCredentialCreationOptions, uri, creationBytes);
            case 8:
                PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = null;
                Uri uri2 = null;
                byte[] requestBytes = null;
                int end9 = m0_2.E(parcel);
                while (parcel.dataPosition() < end9) {
                    int readInt9 = parcel.readInt();
                    char fieldId8 = (char) readInt9;
                    if (fieldId8 == '\u0002') {
                        publicKeyCredentialRequestOptions = (PublicKeyCredentialRequestOptions) m0_2.e(parcel, readInt9, PublicKeyCredentialRequestOptions.CREATOR);
                    } else if (fieldId8 == '\u0003') {
                        uri2 = (Uri) m0_2.e(parcel, readInt9, Uri.CREATOR);
                    } else if (fieldId8 != '\u0004') {
                        m0_2.D(parcel, readInt9);
                    } else {
                        requestBytes = m0_2.c(parcel, readInt9);
                    }
                }
                m0_2.m(parcel, end9);
                return new BrowserPublicKeyCredentialRequestOptions(publicKeyCredentialRequestOptions, uri2, requestBytes);
            case 9:
                byte[] entryBytes2 = null;
                byte[] entryBytes3 = null;
                byte[] entryBytes4 = null;
                long longValue = 0;
                int end10 = m0_2.E(parcel);
                while (parcel.dataPosition() < end10) {
                    int readInt10 = parcel.readInt();
                    char fieldId9 = (char) readInt10;
                    if (fieldId9 == '\u0001') {
                        longValue = m0_2.A(parcel, readInt10);
                    } else if (fieldId9 == '\u0002') {
                        entryBytes2 = m0_2.c(parcel, readInt10);
                    } else if (fieldId9 == '\u0003') {
                        entryBytes3 = m0_2.c(parcel, readInt10);
                    } else if (fieldId9 != '\u0004') {
                        m0_2.D(parcel, readInt10);
                    } else {
                        entryBytes4 = m0_2.c(parcel, readInt10);
                    }
                }
                m0_2.m(parcel, end10);
                return new zzn(longValue, entryBytes2, entryBytes3, entryBytes4);
            case 10:
                int end11 = m0_2.E(parcel);
                ArrayList entries = null;
                while (parcel.dataPosition() < end11) {
                    int readInt11 = parcel.readInt();
                    if ((char) readInt11 != '\u0001') {
                        m0_2.D(parcel, readInt11);
                    } else {
                        entries = m0_2.j(parcel, readInt11, zzn.CREATOR);
                    }
                }
                m0_2.m(parcel, end11);
                return new zzp(entries);
            case 11:
                boolean flag = false;
                int end12 = m0_2.E(parcel);
                while (parcel.dataPosition() < end12) {
                    int readInt12 = parcel.readInt();
                    if ((char) readInt12 != '\u0001') {
                        m0_2.D(parcel, readInt12);
                    } else {
                        flag = m0_2.u(parcel, readInt12);
                    }
                }
                m0_2.m(parcel, end12);
                return new zzr(flag);
            case 12:
                int end13 = m0_2.E(parcel);
                String appId = null;
                while (parcel.dataPosition() < end13) {
                    int readInt13 = parcel.readInt();
                    if ((char) readInt13 != '\u0002') {
                        m0_2.D(parcel, readInt13);
                    } else {
                        appId = m0_2.f(parcel, readInt13);
                    }
                }
                m0_2.m(parcel, end13);
                return new FidoAppIdExtension(appId);
            case 13:
                boolean detailFlag5 = false;
                boolean detailFlag6 = false;
                String detailString1 = null;
                String detailString2 = null;
                byte[] detailBytes3 = null;
                byte[] detailBytes4 = null;
                int end14 = m0_2.E(parcel);
                while (parcel.dataPosition() < end14) {
                    int readInt14 = parcel.readInt();
                    switch ((char) readInt14) {
                        case 1:
                            detailString1 = m0_2.f(parcel, readInt14);
                            break;
                        case 2:
                            detailString2 = m0_2.f(parcel, readInt14);
                            break;
                        case 3:
                            detailBytes3 = m0_2.c(parcel, readInt14);
                            break;
                        case 4:
                            detailBytes4 = m0_2.c(parcel, readInt14);
                            break;
                        case 5:
                            detailFlag5 = m0_2.u(parcel, readInt14);
                            break;
                        case 6:
                            detailFlag6 = m0_2.u(parcel, readInt14);
                            break;
                        default:
                            m0_2.D(parcel, readInt14);
                            break;
                    }
                }
                m0_2.m(parcel, end14);
                return new FidoCredentialDetails(detailString1, detailString2, detailBytes3, detailBytes4, detailFlag5, detailFlag6);
            case 14:
                boolean flag2 = false;
                int end15 = m0_2.E(parcel);
                while (parcel.dataPosition() < end15) {
                    int readInt15 = parcel.readInt();
                    if ((char) readInt15 != '\u0001') {
                        m0_2.D(parcel, readInt15);
                    } else {
                        flag2 = m0_2.u(parcel, readInt15);
                    }
                }
                m0_2.m(parcel, end15);
                return new zzw(flag2);
            case 15:
                long longValue2 = 0;
                int end16 = m0_2.E(parcel);
                while (parcel.dataPosition() < end16) {
                    int readInt16 = parcel.readInt();
                    if ((char) readInt16 != '\u0001') {
                        m0_2.D(parcel, readInt16);
                    } else {
                        longValue2 = m0_2.A(parcel, readInt16);
                    }
                }
                m0_2.m(parcel, end16);
                return new zzy(longValue2);
            case 16:
                Status status = null;
                int resultValue = 0;
                int end17 = m0_2.E(parcel);
                while (parcel.dataPosition() < end17) {
                    int readInt17 = parcel.readInt();
                    char fieldId10 = (char) readInt17;
                    if (fieldId10 == '\u0001') {
                        status = (Status) m0_2.e(parcel, readInt17, Status.CREATOR);
                    } else if (fieldId10 != '\u0002') {
                        m0_2.D(parcel, readInt17);
                    } else {
                        resultValue = m0_2.y(parcel, readInt17);
                    }
                }
                m0_2.m(parcel, end17);
                return new SourceDirectTransferResult(status, resultValue);
            case 17:
                ArrayList accounts = null;
                String optionString = null;
                int optionInt = 0;
                boolean optionFlag2 = false;
                boolean optionFlag4 = false;
                int end18 = m0_2.E(parcel);
                while (parcel.dataPosition() < end18) {
                    int readInt18 = parcel.readInt();
                    char fieldId11 = (char) readInt18;
                    if (fieldId11 != '\u0001') {
                        if (fieldId11 != '\u0002') {
                            if (fieldId11 != '\u0003') {
                                if (fieldId11 != '\u0004') {
                                    if (fieldId11 != '\u0005') {
                                        m0_2.D(parcel, readInt18);
                                    } else {
                                        optionString = m0_2.f(parcel, readInt18);
                                    }
                                } else {
                                    optionFlag4 = m0_2.u(parcel, readInt18);
                                }
                            } else {
                                accounts = m0_2.j(parcel, readInt18, Account.CREATOR);
                            }
                        } else {
                            optionFlag2 = m0_2.u(parcel, readInt18);
                        }
                    } else {
                        optionInt = m0_2.y(parcel, readInt18);
                    }
                }
                m0_2.m(parcel, end18);
                SourceStartDirectTransferOptions sourceStartDirectTransferOptions = new SourceStartDirectTransferOptions();
                sourceStartDirectTransferOptions.a = optionInt;
                sourceStartDirectTransferOptions.b = optionFlag2;
                sourceStartDirectTransferOptions.c = accounts;
                sourceStartDirectTransferOptions.d = optionFlag4;
                sourceStartDirectTransferOptions.e = optionString;
                return sourceStartDirectTransferOptions;
            case 18:
                String channelString3 = null;
                String channelString4 = null;
                int end19 = m0_2.E(parcel);
                int channelInt = 0;
                while (parcel.dataPosition() < end19) {
                    int readInt19 = parcel.readInt();
                    char fieldId12 = (char) readInt19;
                    if (fieldId12 != '\u0002') {
                        if (fieldId12 != '\u0003') {
                            if (fieldId12 != '\u0004') {
                                m0_2.D(parcel, readInt19);
                            } else {
                                channelString4 = m0_2.f(parcel, readInt19);
                            }
                        } else {
                            channelString3 = m0_2.f(parcel, readInt19);
                        }
                    } else {
                        channelInt = m0_2.y(parcel, readInt19);
                    }
                }
                m0_2.m(parcel, end19);
                return new ChannelIdValue(channelInt, channelString3, channelString4);
            case 19:
                // Error codes are written as a bare int; unknown values fall back to OTHER_ERROR
                int readInt20 = parcel.readInt();
                for (ErrorCode errorCode2 : ErrorCode.values()) {
                    if (readInt20 == errorCode2.a) {
                        return errorCode2;
                    }
                }
                return ErrorCode.OTHER_ERROR;
            case 20:
                String errorMessage2 = null;
                int errorCode3 = 0;
                int end20 = m0_2.E(parcel);
                while (parcel.dataPosition() < end20) {
                    int readInt21 = parcel.readInt();
                    char fieldId13 = (char) readInt21;
                    if (fieldId13 == '\u0002') {
                        errorCode3 = m0_2.y(parcel, readInt21);
                    } else if (fieldId13 != '\u0003') {
                        m0_2.D(parcel, readInt21);
                    } else {
                        errorMessage2 = m0_2.f(parcel, readInt21);
                    }
                }
                m0_2.m(parcel, end20);
                return new ErrorResponseData(errorCode3, errorMessage2);
            case 21:
                byte[] keyHandleBytes = null;
                ArrayList transports = null;
                String keyHandleString = null;
                int keyHandleInt = 0;
                int end21 = m0_2.E(parcel);
                while (parcel.dataPosition() < end21) {
                    int readInt22 = parcel.readInt();
                    char fieldId14 = (char) readInt22;
                    if (fieldId14 == '\u0001') {
                        keyHandleInt = m0_2.y(parcel, readInt22);
                    } else if (fieldId14 == '\u0002') {
                        keyHandleBytes = m0_2.c(parcel, readInt22);
                    } else if (fieldId14 == '\u0003') {
                        keyHandleString = m0_2.f(parcel, readInt22);
                    } else if (fieldId14 != '\u0004') {
                        m0_2.D(parcel, readInt22);
                    } else {
                        transports = m0_2.j(parcel, readInt22, Transport.CREATOR);
                    }
                }
                m0_2.m(parcel, end21);
                return new KeyHandle(keyHandleInt, keyHandleBytes, keyHandleString, transports);
            case 22:
                String registerString2 = null;
                String registerString4 = null;
                byte[] registerBytes = null;
                int registerInt = 0;
                int end22 = m0_2.E(parcel);
                while (parcel.dataPosition() < end22) {
                    int readInt23 = parcel.readInt();
                    char fieldId15 = (char) readInt23;
                    if (fieldId15 == '\u0001') {
                        registerInt = m0_2.y(parcel, readInt23);
                    } else if (fieldId15 != '\u0002') {
                        if (fieldId15 != '\u0003') {
                            if (fieldId15 != '\u0004') {
                                m0_2.D(parcel, readInt23);
                            } else {
                                registerString4 = m0_2.f(parcel, readInt23);
                            }
                        } else {
                            registerBytes = m0_2.c(parcel, readInt23);
                        }
                    } else {
                        registerString2 = m0_2.f(parcel, readInt23);
                    }
                }
                m0_2.m(parcel, end22);
                return new RegisterRequest(registerInt, registerString2, registerBytes, registerString4);
            case 23:
                Integer num = null;
                Double d = null;
                Uri uri3 = null;
                ArrayList registerRequests = null;
                ArrayList registeredKeys = null;
                ChannelIdValue channelIdValue = null;
                String registerParamsString = null;
                int end23 = m0_2.E(parcel);
                while (parcel.dataPosition() < end23) {
                    int readInt24 = parcel.readInt();
                    switch ((char) readInt24) {
                        case 2:
                            num = m0_2.z(parcel, readInt24);
                            break;
                        case 3:
                            d = m0_2.v(parcel, readInt24);
                            break;
                        case 4:
                            uri3 = (Uri) m0_2.e(parcel, readInt24, Uri.CREATOR);
                            break;
                        case 5:
                            registerRequests = m0_2.j(parcel, readInt24, RegisterRequest.CREATOR);
                            break;
                        case 6:
                            registeredKeys = m0_2.j(parcel, readInt24, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdValue = (ChannelIdValue) m0_2.e(parcel, readInt24, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            registerParamsString = m0_2.f(parcel, readInt24);
                            break;
                        default:
                            m0_2.D(parcel, readInt24);
                            break;
                    }
                }
                m0_2.m(parcel, end23);
                return new RegisterRequestParams(num, d, uri3, registerRequests, registeredKeys, channelIdValue, registerParamsString);
            case 24:
                byte[] responseBytes = null;
                String responseString3 = null;
                String responseString4 = null;
                int end24 = m0_2.E(parcel);
                while (parcel.dataPosition() < end24) {
                    int readInt25 = parcel.readInt();
                    char fieldId16 = (char) readInt25;
                    if (fieldId16 == '\u0002') {
                        responseBytes = m0_2.c(parcel, readInt25);
                    } else if (fieldId16 == '\u0003') {
                        responseString3 = m0_2.f(parcel, readInt25);
                    } else if (fieldId16 != '\u0004') {
                        m0_2.D(parcel, readInt25);
                    } else {
                        responseString4 = m0_2.f(parcel, readInt25);
                    }
                }
                m0_2.m(parcel, end24);
                return new RegisterResponseData(responseString3, responseString4, responseBytes);
            case 25:
                KeyHandle keyHandle = null;
                String keyString3 = null;
                String keyString4 = null;
                int end25 = m0_2.E(parcel);
                while (parcel.dataPosition() < end25) {
                    int readInt26 = parcel.readInt();
                    char fieldId17 = (char) readInt26;
                    if (fieldId17 == '\u0002') {
                        keyHandle = (KeyHandle) m0_2.e(parcel, readInt26, KeyHandle.CREATOR);
                    } else if (fieldId17 == '\u0003') {
                        keyString3 = m0_2.f(parcel, readInt26);
                    } else if (fieldId17 != '\u0004') {
                        m0_2.D(parcel, readInt26);
                    } else {
                        keyString4 = m0_2.f(parcel, readInt26);
                    }
                }
                m0_2.m(parcel, end25);
                return new RegisteredKey(keyHandle, keyString3, keyString4);
            case 26:
                Integer num2 = null;
                Double d2 = null;
                Uri uri4 = null;
                byte[] signBytes = null;
                ArrayList registeredKeys2 = null;
                ChannelIdValue channelIdValue2 = null;
                String signParamsString = null;
                int end26 = m0_2.E(parcel);
                while (parcel.dataPosition() < end26) {
                    int readInt27 = parcel.readInt();
                    switch ((char) readInt27) {
                        case 2:
                            num2 = m0_2.z(parcel, readInt27);
                            break;
                        case 3:
                            d2 = m0_2.v(parcel, readInt27);
                            break;
                        case 4:
                            uri4 = (Uri) m0_2.e(parcel, readInt27, Uri.CREATOR);
                            break;
                        case 5:
                            signBytes = m0_2.c(parcel, readInt27);
                            break;
                        case 6:
                            registeredKeys2 = m0_2.j(parcel, readInt27, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdValue2 = (ChannelIdValue) m0_2.e(parcel, readInt27, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            signParamsString = m0_2.f(parcel, readInt27);
                            break;
                        default:
                            m0_2.D(parcel, readInt27);
                            break;
                    }
                }
                m0_2.m(parcel, end26);
                return new SignRequestParams(num2, d2, uri4, signBytes, registeredKeys2, channelIdValue2, signParamsString);
            case 27:
                byte[] signResponseBytes2 = null;
                String signResponseString = null;
                byte[] signResponseBytes4 = null;
                byte[] signResponseBytes5 = null;
                int end27 = m0_2.E(parcel);
                while (parcel.dataPosition() < end27) {
                    int readInt28 = parcel.readInt();
                    char fieldId18 = (char) readInt28;
                    if (fieldId18 == '\u0002') {
                        signResponseBytes2 = m0_2.c(parcel, readInt28);
                    } else if (fieldId18 == '\u0003') {
                        signResponseString = m0_2.f(parcel, readInt28);
                    } else if (fieldId18 == '\u0004') {
                        signResponseBytes4 = m0_2.c(parcel, readInt28);
                    } else if (fieldId18 != '\u0005') {
                        m0_2.D(parcel, readInt28);
                    } else {
                        signResponseBytes5 = m0_2.c(parcel, readInt28);
                    }
                }
                m0_2.m(parcel, end27);
                return new SignResponseData(signResponseBytes2, signResponseString, signResponseBytes4, signResponseBytes5);
            case 28:
                Credential credential = null;
                int end28 = m0_2.E(parcel);
                while (parcel.dataPosition() < end28) {
                    int readInt29 = parcel.readInt();
                    if ((char) readInt29 != '\u0001') {
                        m0_2.D(parcel, readInt29);
                    } else {
                        credential = (Credential) m0_2.e(parcel, readInt29, Credential.CREATOR);
                    }
                }
                m0_2.m(parcel, end28);
                return new zbp(credential);
            default:
                Credential credential2 = null;
                int end29 = m0_2.E(parcel);
                while (parcel.dataPosition() < end29) {
                    int readInt30 = parcel.readInt();
                    if ((char) readInt30 != '\u0001') {
                        m0_2.D(parcel, readInt30);
                    } else {
                        credential2 = (Credential) m0_2.e(parcel, readInt30, Credential.CREATOR);
                    }
                }
                m0_2.m(parcel, end29);
                return new zbu(credential2);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new AuthenticationExtensionsClientOutputs[i];
            case 1:
                return new AuthenticationExtensions[i];
            case 2:
                return new zze[i];
            case 3:
                return new AuthenticatorAssertionResponse[i];
            case 4:
                return new AuthenticatorAttestationResponse[i];
            case 5:
                return new AuthenticatorErrorResponse[i];
            case 6:
                return new AuthenticatorSelectionCriteria[i];
            case 7:
                return new BrowserPublicKeyCredentialCreationOptions[i];
            case 8:
                return new BrowserPublicKeyCredentialRequestOptions[i];
            case 9:
                return new zzn[i];
            case 10:
                return new zzp[i];
            case 11:
                return new zzr[i];
            case 12:
                return new FidoAppIdExtension[i];
            case 13:
                return new FidoCredentialDetails[i];
            case 14:
                return new zzw[i];
            case 15:
                return new zzy[i];
            case 16:
                return new SourceDirectTransferResult[i];
            case 17:
                return new SourceStartDirectTransferOptions[i];
            case 18:
                return new ChannelIdValue[i];
            case 19:
                return new ErrorCode[i];
            case 20:
                return new ErrorResponseData[i];
            case 21:
                return new KeyHandle[i];
            case 22:
                return new RegisterRequest[i];
            case 23:
                return new RegisterRequestParams[i];
            case 24:
                return new RegisterResponseData[i];
            case 25:
                return new RegisteredKey[i];
            case 26:
                return new SignRequestParams[i];
            case 27:
                return new SignResponseData[i];
            case 28:
                return new zbp[i];
            default:
                return new zbu[i];
        }
    }
}
