/*
 * Rebuilds one of thirty parcelable types from a Parcel and makes typed arrays for it, acting as
 * an Android Parcelable.Creator. Each instance is tied to a single type by the int passed to its
 * constructor, and both createFromParcel and newArray switch on that int, so the two switches must
 * stay in step. Most branches share one pattern: take an end bound from m0_2.E, read an int header
 * per field, dispatch on its low 16 bits as a field id, hand unknown ids to m0_2.D, call m0_2.m
 * with the same end, and pass the collected values to the target's constructor. Selector 27 reads
 * a bare string instead, and any selector outside 0 to 28 builds a UvmEntry.
 */
package androidx.databinding;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.datastore.preferences.protobuf.m0_2;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;
import com.google.android.gms.fido.fido2.api.common.zzaa;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzas;
import com.google.android.gms.fido.fido2.api.common.zzat;

import java.util.ArrayList;

/**
 * One class serves many target types; the instance's selector, not a type parameter, decides what
 * is built, so callers get plain Object values and must cast them to the type tied to that
 * selector.
 */
public final class e_2 implements Parcelable.Creator {
    /**
     * Selector fixed at construction: 0 to 28 pick a specific branch in both switches, and every
     * other value, negative ones included, falls through to the UvmEntry default branch.
     */
    public final int a;

    /**
     * No range check is done here; an out-of-range selector is not rejected but silently picks the
     * default branch in both methods.
     */
    public e_2(int i) {
        this.a = i;
    }

    /**
     * Reads one object of the selected type starting at the parcel's current position and leaves
     * the position just past what it consumed, which matters when this is called for one element
     * of a larger parcel.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each case is self-contained: locals start at zero, false or null, so a field missing
        // from the parcel reaches the constructor with that default.
        switch (this.a) {
            case 0: {
                // Loading with this class's own loader lets the nested parcelable's class resolve
                // from the same package set as this creator.
                Parcelable readParcelable = parcel.readParcelable(e_2.class.getClassLoader());
                // The object is built as an ObservableParcelable but held through its
                // ObservableField type, and the value read above is set straight into field c
                // without going through a constructor.
                ObservableField observableField = new ObservableParcelable();
                observableField.c = readParcelable;
                return observableField;
            }
            case 1: {
                // The bound from m0_2.E is an absolute parcel position; the loop below compares
                // dataPosition against it, so every read inside must move the position forward or
                // the loop would not end.
                int end = m0_2.E(parcel);
                boolean available = false;
                int status = 0;
                // Fields may arrive in any order; each header is dispatched by id, and a repeated
                // id simply overwrites the value read earlier for it.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the int header to char keeps only its low 16 bits, so a header of
                    // 0x00080002 gives field id 2; the full header is still what gets passed to
                    // each m0_2 call.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        available = m0_2.u(parcel, header);
                    } else if (fieldId != 2) {
                        m0_2.D(parcel, header);
                    } else {
                        status = m0_2.y(parcel, header);
                    }
                }
                // Called once with the same end bound after the loop and before construction, in
                // this and every other header-based branch.
                m0_2.m(parcel, end);
                // The constructor takes the status from field 2 first and the flag from field 1
                // second, the reverse of the field numbering.
                return new ModuleAvailabilityResponse(status, available);
            }
            case 2: {
                // Only field 1 is read here; with no field 1 in the parcel the response is built
                // with a null PendingIntent.
                int end = m0_2.E(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        m0_2.D(parcel, header);
                    } else {
                        // The nested PendingIntent is read through its own CREATOR, so its bytes
                        // are consumed by that creator rather than by this loop.
                        pendingIntent = (PendingIntent) m0_2.e(parcel, header, PendingIntent.CREATOR);
                    }
                }
                m0_2.m(parcel, end);
                return new ModuleInstallIntentResponse(pendingIntent);
            }
            case 3: {
                // Field 1 is an int session id and field 2 a boolean; both default to 0 and false
                // when absent.
                int end = m0_2.E(parcel);
                int sessionId = 0;
                boolean alreadyInstalled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        sessionId = m0_2.y(parcel, header);
                    } else if (fieldId != 2) {
                        m0_2.D(parcel, header);
                    } else {
                        alreadyInstalled = m0_2.u(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Argument order here matches field order: session id from field 1, then the flag
                // from field 2.
                return new ModuleInstallResponse(sessionId, alreadyInstalled);
            }
            case 4: {
                int end = m0_2.E(parcel);
                int sessionId = 0;
                int installState = 0;
                int errorCode = 0;
                // The two byte counters are boxed Longs, so they stay null rather than 0 when
                // fields 3 or 4 are absent, which lets the target tell a missing count from a zero
                // one.
                Long bytesDownloaded = null;
                Long totalBytes = null;
                // Field 5 is checked last in the chain, but any field order in the parcel is
                // handled the same way.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        sessionId = m0_2.y(parcel, header);
                    } else if (fieldId == 2) {
                        installState = m0_2.y(parcel, header);
                    } else if (fieldId == 3) {
                        bytesDownloaded = m0_2.B(parcel, header);
                    } else if (fieldId == 4) {
                        totalBytes = m0_2.B(parcel, header);
                    } else if (fieldId != 5) {
                        m0_2.D(parcel, header);
                    } else {
                        errorCode = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // The error code from field 5 is passed last, after the two counters from fields 3
                // and 4.
                return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytes, errorCode);
            }
            case 5: {
                int end = m0_2.E(parcel);
                String callingPackage = null;
                String sessionId = null;
                // Field 1 yields a list of Feature objects, each built by Feature.CREATOR; the
                // list stays null, not empty, when field 1 is absent.
                ArrayList features = null;
                boolean urgent = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // A list field is read in one call, so the loop sees a single header for
                        // the whole list, not one per element.
                        features = m0_2.j(parcel, header, Feature.CREATOR);
                    } else if (fieldId == 2) {
                        urgent = m0_2.u(parcel, header);
                    } else if (fieldId == 3) {
                        sessionId = m0_2.f(parcel, header);
                    } else if (fieldId != 4) {
                        m0_2.D(parcel, header);
                    } else {
                        callingPackage = m0_2.f(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments go in field order 1 to 4: features, urgent flag, session id string,
                // calling package string.
                return new ApiFeatureRequest(features, urgent, sessionId, callingPackage);
            }
            case 6: {
                int end = m0_2.E(parcel);
                // Fields are 1 int, 2 string, 3 int; the string field 2 defaults to null.
                int versionCode = 0;
                String tag = null;
                int reference = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = m0_2.y(parcel, header);
                    } else if (fieldId == 2) {
                        tag = m0_2.f(parcel, header);
                    } else if (fieldId != 3) {
                        m0_2.D(parcel, header);
                    } else {
                        reference = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // The int from field 3 is passed before the string from field 2, so swapping those
                // arguments would put each value in the wrong slot.
                return new FavaDiagnosticsEntity(versionCode, reference, tag);
            }
            case 7: {
                int end = m0_2.E(parcel);
                int versionCode = 0;
                StringToIntConverter stringToIntConverter = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = m0_2.y(parcel, header);
                    } else if (fieldId != 2) {
                        m0_2.D(parcel, header);
                    } else {
                        // The nested converter is built by StringToIntConverter.CREATOR, which is
                        // the creator for selector 8 if that CREATOR is an instance of this class,
                        // so the read can recurse into another e_2.
                        stringToIntConverter = (StringToIntConverter) m0_2.e(parcel, header, StringToIntConverter.CREATOR);
                    }
                }
                m0_2.m(parcel, end);
                // A zaa is built from the version in field 1 and the converter in field 2, which
                // is null when field 2 is absent.
                return new zaa(versionCode, stringToIntConverter);
            }
            case 8: {
                int end = m0_2.E(parcel);
                int versionCode = 0;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = m0_2.y(parcel, header);
                    } else if (fieldId != 2) {
                        m0_2.D(parcel, header);
                    } else {
                        // Each list element is built by zac.CREATOR, the type this class also
                        // builds under selector 9.
                        entries = m0_2.j(parcel, header, zac.CREATOR);
                    }
                }
                m0_2.m(parcel, end);
                // The entries list from field 2 stays null when absent; the version from field 1
                // defaults to 0.
                return new StringToIntConverter(versionCode, entries);
            }
            case 9: {
                int end = m0_2.E(parcel);
                int versionCode = 0;
                String stringValue = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = m0_2.y(parcel, header);
                    } else if (fieldId == 2) {
                        // Field 2 holds the string and field 3 the int, but the constructor below
                        // takes the int before the string.
                        stringValue = m0_2.f(parcel, header);
                    } else if (fieldId != 3) {
                        m0_2.D(parcel, header);
                    } else {
                        intValue = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // For example, fields 1=1, 2="a", 3=5 give new zac(1, 5, "a").
                return new zac(versionCode, intValue, stringValue);
            }
            case 10: {
                int end = m0_2.E(parcel);
                int versionCode = 0;
                String key = null;
                FastJsonResponse$Field fastJsonResponse$Field = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = m0_2.y(parcel, header);
                    } else if (fieldId == 2) {
                        key = m0_2.f(parcel, header);
                    } else if (fieldId != 3) {
                        m0_2.D(parcel, header);
                    } else {
                        // The nested field object is read through FastJsonResponse$Field.CREATOR
                        // and stays null if field 3 is absent.
                        fastJsonResponse$Field = (FastJsonResponse$Field) m0_2.e(parcel, header, FastJsonResponse$Field.CREATOR);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments follow field order: version from 1, key from 2, nested field from 3.
                return new zam(versionCode, key, fastJsonResponse$Field);
            }
            case 11: {
                int end = m0_2.E(parcel);
                ArrayList fieldMappings = null;
                int versionCode = 0;
                String rootClassName = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = m0_2.y(parcel, header);
                    } else if (fieldId == 2) {
                        // Elements of the field 2 list are built by zal.CREATOR, the type selector
                        // 12 builds, so a zan parcel carries zal entries which in turn carry zam
                        // entries.
                        fieldMappings = m0_2.j(parcel, header, zal.CREATOR);
                    } else if (fieldId != 3) {
                        m0_2.D(parcel, header);
                    } else {
                        rootClassName = m0_2.f(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // The root class name from field 3 is passed before the list from field 2.
                return new zan(versionCode, rootClassName, fieldMappings);
            }
            case 12: {
                int end = m0_2.E(parcel);
                String className = null;
                int versionCode = 0;
                ArrayList fields = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = m0_2.y(parcel, header);
                    } else if (fieldId == 2) {
                        className = m0_2.f(parcel, header);
                    } else if (fieldId != 3) {
                        m0_2.D(parcel, header);
                    } else {
                        // Each element here is built by zam.CREATOR, matching selector 10, which
                        // closes the zan, zal, zam nesting.
                        fields = m0_2.j(parcel, header, zam.CREATOR);
                    }
                }
                m0_2.m(parcel, end);
                // Version from field 1, class name from field 2, list of zam from field 3, in that
                // order.
                return new zal(versionCode, className, fields);
            }
            case 13: {
                int end = m0_2.E(parcel);
                int versionCode = 0;
                Parcel dataParcel = null;
                zan fieldMappingDictionary = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = m0_2.y(parcel, header);
                    } else if (fieldId == 2) {
                        // Copy the embedded parcel bytes into a separate parcel
                        int size = m0_2.C(parcel, header);
                        // The position captured right after the call is where the embedded bytes
                        // start; the copy and the later jump both count from it.
                        int dataPosition = parcel.dataPosition();
                        // A zero size leaves dataParcel null rather than producing an empty
                        // Parcel, so the response sees null for an empty block.
                        if (size == 0) {
                            dataParcel = null;
                        } else {
                            // A fresh Parcel from the pool receives the copy, so the returned
                            // response holds its own bytes, independent of the parcel being read.
                            Parcel obtain = Parcel.obtain();
                            // appendFrom copies size bytes starting at dataPosition without moving
                            // the source parcel's position.
                            obtain.appendFrom(parcel, dataPosition, size);
                            // The manual jump is needed because appendFrom did not advance the
                            // source; without it the loop would read the embedded bytes as field
                            // headers.
                            parcel.setDataPosition(dataPosition + size);
                            dataParcel = obtain;
                        }
                    } else if (fieldId != 3) {
                        m0_2.D(parcel, header);
                    } else {
                        // The field mapping dictionary is a zan read through zan.CREATOR, tying
                        // this branch to selector 11.
                        fieldMappingDictionary = (zan) m0_2.e(parcel, header, zan.CREATOR);
                    }
                }
                m0_2.m(parcel, end);
                return new SafeParcelResponse(versionCode, dataParcel, fieldMappingDictionary);
            }
            case 14: {
                int end = m0_2.E(parcel);
                int versionCode = 0;
                int eventType = 0;
                String wakeLockName = null;
                ArrayList callingPackages = null;
                String secondaryWakeLockName = null;
                String eventKey = null;
                String hostPackage = null;
                String codePackage = null;
                // The three long fields and the float default to 0 when their ids are absent, so a
                // zero time or timeout cannot be told apart from a missing one.
                long timeMillis = 0;
                long elapsedRealtime = 0;
                long timeout = 0;
                float beginPowerPercentage = 0.0f;
                boolean acquiredWithTimeout = false;
                int wakeLockType = 0;
                int deviceState = 0;
                // This branch reads up to fifteen fields, and a switch replaces the if chain used
                // by the smaller branches.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Char literals in the cases are just numbers: tab is 9, newline 10, form feed
                    // 12 and carriage return 13.
                    switch ((char) header) {
                        case 1:
                            versionCode = m0_2.y(parcel, header);
                            break;
                        case 2:
                            timeMillis = m0_2.A(parcel, header);
                            break;
                        // Ids 3, 7 and 9 are listed only to share the default path, so they are
                        // skipped just like unknown ids.
                        case 3:
                        case 7:
                        case '\t':
                        default:
                            m0_2.D(parcel, header);
                            break;
                        case 4:
                            wakeLockName = m0_2.f(parcel, header);
                            break;
                        case 5:
                            wakeLockType = m0_2.y(parcel, header);
                            break;
                        case 6:
                            // This list comes from m0_2.h rather than the m0_2.j used with a
                            // CREATOR elsewhere, since no element creator is passed.
                            callingPackages = m0_2.h(parcel, header);
                            break;
                        case 8:
                            elapsedRealtime = m0_2.A(parcel, header);
                            break;
                        // Newline is id 10, carrying the secondary wake lock name.
                        case '\n':
                            secondaryWakeLockName = m0_2.f(parcel, header);
                            break;
                        case 11:
                            eventType = m0_2.y(parcel, header);
                            break;
                        // Form feed is id 12, carrying the event key.
                        case '\f':
                            eventKey = m0_2.f(parcel, header);
                            break;
                        // Carriage return is id 13, carrying the host package.
                        case '\r':
                            hostPackage = m0_2.f(parcel, header);
                            break;
                        case 14:
                            deviceState = m0_2.y(parcel, header);
                            break;
                        case 15:
                            // Id 15 is the only float in this branch.
                            beginPowerPercentage = m0_2.w(parcel, header);
                            break;
                        case 16:
                            timeout = m0_2.A(parcel, header);
                            break;
                        case 17:
                            codePackage = m0_2.f(parcel, header);
                            break;
                        case 18:
                            acquiredWithTimeout = m0_2.u(parcel, header);
                            break;
                    }
                }
                m0_2.m(parcel, end);
                // The constructor order differs widely from id order, for example eventType from
                // id 11 is third and wakeLockType from id 5 is fifth, so new fields must be
                // slotted by name, not by id.
                return new WakeLockEvent(versionCode, timeMillis, eventType, wakeLockName, wakeLockType, callingPackages, eventKey, elapsedRealtime, deviceState, secondaryWakeLockName, hostPackage, beginPowerPercentage, timeout, codePackage, acquiredWithTimeout);
            }
            case 15: {
                int end = m0_2.E(parcel);
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        m0_2.D(parcel, header);
                    } else {
                        value = m0_2.u(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // A single boolean from field 1; an empty parcel body yields false.
                return new zzaa(value);
            }
            case 16: {
                int end = m0_2.E(parcel);
                boolean thirdPartyPayment = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        m0_2.D(parcel, header);
                    } else {
                        thirdPartyPayment = m0_2.u(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Same one-boolean layout as selector 15, but builds a different type.
                return new GoogleThirdPartyPaymentExtension(thirdPartyPayment);
            }
            case 17: {
                int end = m0_2.E(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        m0_2.D(parcel, header);
                    } else {
                        value = m0_2.f(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // A single string from field 1, null when absent.
                return new zzad(value);
            }
            case 18: {
                int end = m0_2.E(parcel);
                PublicKeyCredentialRpEntity publicKeyCredentialRpEntity = null;
                PublicKeyCredentialUserEntity publicKeyCredentialUserEntity = null;
                byte[] challenge = null;
                ArrayList parameters = null;
                Double timeoutSeconds = null;
                ArrayList excludeList = null;
                AuthenticatorSelectionCriteria authenticatorSelectionCriteria = null;
                Integer requestId = null;
                TokenBinding tokenBinding = null;
                String attestationPreference = null;
                AuthenticationExtensions authenticationExtensions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field ids start at 2 in this branch; id 1 is not read.
                    switch ((char) header) {
                        // Id 1 shares the default path, so a value under id 1 is skipped like any
                        // unknown field.
                        case 1:
                        default:
                            m0_2.D(parcel, header);
                            break;
                        case 2:
                            publicKeyCredentialRpEntity = (PublicKeyCredentialRpEntity) m0_2.e(parcel, header, PublicKeyCredentialRpEntity.CREATOR);
                            break;
                        case 3:
                            publicKeyCredentialUserEntity = (PublicKeyCredentialUserEntity) m0_2.e(parcel, header, PublicKeyCredentialUserEntity.CREATOR);
                            break;
                        case 4:
                            // The challenge is read as a raw byte array and stays null if field 4
                            // is absent.
                            challenge = m0_2.c(parcel, header);
                            break;
                        case 5:
                            parameters = m0_2.j(parcel, header, PublicKeyCredentialParameters.CREATOR);
                            break;
                        case 6:
                            // Timeout is a boxed Double, null rather than 0.0 when field 6 is
                            // absent.
                            timeoutSeconds = m0_2.v(parcel, header);
                            break;
                        case 7:
                            // The exclude list uses PublicKeyCredentialDescriptor.CREATOR, the
                            // same type selector 20 builds.
                            excludeList = m0_2.j(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 8:
                            authenticatorSelectionCriteria = (AuthenticatorSelectionCriteria) m0_2.e(parcel, header, AuthenticatorSelectionCriteria.CREATOR);
                            break;
                        case 9:
                            // The request id is a boxed Integer and remains null when field 9 is
                            // missing.
                            requestId = m0_2.z(parcel, header);
                            break;
                        case 10:
                            tokenBinding = (TokenBinding) m0_2.e(parcel, header, TokenBinding.CREATOR);
                            break;
                        case 11:
                            attestationPreference = m0_2.f(parcel, header);
                            break;
                        case 12:
                            authenticationExtensions = (AuthenticationExtensions) m0_2.e(parcel, header, AuthenticationExtensions.CREATOR);
                            break;
                    }
                }
                m0_2.m(parcel, end);
                // Eleven arguments in field order 2 through 12, so a new field id here needs a
                // matching constructor position.
                return new PublicKeyCredentialCreationOptions(publicKeyCredentialRpEntity, publicKeyCredentialUserEntity, challenge, parameters, timeoutSeconds, excludeList, authenticatorSelectionCriteria, requestId, tokenBinding, attestationPreference, authenticationExtensions);
            }
            case 19: {
                int end = m0_2.E(parcel);
                String id = null;
                String type = null;
                byte[] rawId = null;
                AuthenticatorAttestationResponse authenticatorAttestationResponse = null;
                AuthenticatorAssertionResponse authenticatorAssertionResponse = null;
                AuthenticatorErrorResponse authenticatorErrorResponse = null;
                AuthenticationExtensionsClientOutputs authenticationExtensionsClientOutputs = null;
                String authenticatorAttachment = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Unlike selectors 18, 22 and 24, id 1 is read here, as the id string.
                    switch ((char) header) {
                        case 1:
                            id = m0_2.f(parcel, header);
                            break;
                        case 2:
                            type = m0_2.f(parcel, header);
                            break;
                        case 3:
                            rawId = m0_2.c(parcel, header);
                            break;
                        case 4:
                            // At most three response kinds, in fields 4, 5 and 6, are read, each
                            // through its own CREATOR; any that are absent stay null.
                            authenticatorAttestationResponse = (AuthenticatorAttestationResponse) m0_2.e(parcel, header, AuthenticatorAttestationResponse.CREATOR);
                            break;
                        case 5:
                            authenticatorAssertionResponse = (AuthenticatorAssertionResponse) m0_2.e(parcel, header, AuthenticatorAssertionResponse.CREATOR);
                            break;
                        case 6:
                            authenticatorErrorResponse = (AuthenticatorErrorResponse) m0_2.e(parcel, header, AuthenticatorErrorResponse.CREATOR);
                            break;
                        case 7:
                            authenticationExtensionsClientOutputs = (AuthenticationExtensionsClientOutputs) m0_2.e(parcel, header, AuthenticationExtensionsClientOutputs.CREATOR);
                            break;
                        case 8:
                            authenticatorAttachment = m0_2.f(parcel, header);
                            break;
                        // Unknown ids are skipped here too; the default sits last, so the known
                        // cases above are unaffected.
                        default:
                            m0_2.D(parcel, header);
                            break;
                    }
                }
                m0_2.m(parcel, end);
                // Arguments follow field order 1 through 8.
                return new PublicKeyCredential(id, type, rawId, authenticatorAttestationResponse, authenticatorAssertionResponse, authenticatorErrorResponse, authenticationExtensionsClientOutputs, authenticatorAttachment);
            }
            case 20: {
                int end = m0_2.E(parcel);
                String type = null;
                byte[] id = null;
                ArrayList transports = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids start at 2; an id 1 field, if present, is skipped by the final else
                    // branch.
                    if (fieldId == 2) {
                        type = m0_2.f(parcel, header);
                    } else if (fieldId == 3) {
                        id = m0_2.c(parcel, header);
                    } else if (fieldId != 4) {
                        m0_2.D(parcel, header);
                    } else {
                        // Transports are read as a list of Transport built by Transport.CREATOR,
                        // null when field 4 is absent.
                        transports = m0_2.j(parcel, header, Transport.CREATOR);
                    }
                }
                m0_2.m(parcel, end);
                return new PublicKeyCredentialDescriptor(type, id, transports);
            }
            case 21: {
                int end = m0_2.E(parcel);
                String type = null;
                // The algorithm is held as a boxed Integer so an absent field 3 can be seen as
                // null before construction.
                Integer algorithm = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        type = m0_2.f(parcel, header);
                    } else if (fieldId != 3) {
                        m0_2.D(parcel, header);
                    } else {
                        algorithm = m0_2.z(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Field 3 must be present: intValue() is called on the boxed algorithm, so a
                // parcel without it throws NullPointerException here.
                return new PublicKeyCredentialParameters(type, algorithm.intValue());
            }
            case 22: {
                int end = m0_2.E(parcel);
                byte[] challenge = null;
                Double timeoutSeconds = null;
                String rpId = null;
                ArrayList allowList = null;
                Integer requestId = null;
                TokenBinding tokenBinding = null;
                String userVerification = null;
                AuthenticationExtensions authenticationExtensions = null;
                Long longRequestId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 2 to 10 are read; id 1 and unknown ids are skipped.
                    switch ((char) header) {
                        case 1:
                        default:
                            m0_2.D(parcel, header);
                            break;
                        case 2:
                            challenge = m0_2.c(parcel, header);
                            break;
                        case 3:
                            timeoutSeconds = m0_2.v(parcel, header);
                            break;
                        case 4:
                            rpId = m0_2.f(parcel, header);
                            break;
                        case 5:
                            // The allow list has the same element type as the exclude list in
                            // selector 18.
                            allowList = m0_2.j(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 6:
                            requestId = m0_2.z(parcel, header);
                            break;
                        case 7:
                            tokenBinding = (TokenBinding) m0_2.e(parcel, header, TokenBinding.CREATOR);
                            break;
                        case 8:
                            userVerification = m0_2.f(parcel, header);
                            break;
                        case 9:
                            authenticationExtensions = (AuthenticationExtensions) m0_2.e(parcel, header, AuthenticationExtensions.CREATOR);
                            break;
                        case 10:
                            // Field 10 is a boxed Long read alongside the Integer request id from
                            // field 6; either can be null independently.
                            longRequestId = m0_2.B(parcel, header);
                            break;
                    }
                }
                m0_2.m(parcel, end);
                // Nine arguments in field order 2 through 10.
                return new PublicKeyCredentialRequestOptions(challenge, timeoutSeconds, rpId, allowList, requestId, tokenBinding, userVerification, authenticationExtensions, longRequestId);
            }
            case 23: {
                int end = m0_2.E(parcel);
                String id = null;
                String name = null;
                String icon = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Three string fields with ids 2, 3 and 4, all null by default.
                    if (fieldId == 2) {
                        id = m0_2.f(parcel, header);
                    } else if (fieldId == 3) {
                        name = m0_2.f(parcel, header);
                    } else if (fieldId != 4) {
                        m0_2.D(parcel, header);
                    } else {
                        icon = m0_2.f(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments match field order: id, name, icon.
                return new PublicKeyCredentialRpEntity(id, name, icon);
            }
            case 24: {
                int end = m0_2.E(parcel);
                byte[] id = null;
                String name = null;
                String icon = null;
                String displayName = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 1 and unknown ids are skipped; ids 2 to 5 are read.
                    switch ((char) header) {
                        case 1:
                        default:
                            m0_2.D(parcel, header);
                            break;
                        case 2:
                            id = m0_2.c(parcel, header);
                            break;
                        case 3:
                            name = m0_2.f(parcel, header);
                            break;
                        case 4:
                            icon = m0_2.f(parcel, header);
                            break;
                        case 5:
                            displayName = m0_2.f(parcel, header);
                            break;
                    }
                }
                m0_2.m(parcel, end);
                // The byte id from field 2 is passed last, after the three strings, so the
                // argument order does not follow the id order.
                return new PublicKeyCredentialUserEntity(name, icon, displayName, id);
            }
            case 25: {
                int end = m0_2.E(parcel);
                String status = null;
                String tokenBindingId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Two strings at ids 2 and 3; status is null if field 2 is missing.
                    if (fieldId == 2) {
                        status = m0_2.f(parcel, header);
                    } else if (fieldId != 3) {
                        m0_2.D(parcel, header);
                    } else {
                        tokenBindingId = m0_2.f(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments in field order 2 then 3.
                return new TokenBinding(status, tokenBindingId);
            }
            case 26: {
                int end = m0_2.E(parcel);
                boolean uvm = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        m0_2.D(parcel, header);
                    } else {
                        uvm = m0_2.u(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Single boolean from field 1, false when absent.
                return new UserVerificationMethodExtension(uvm);
            }
            // No header loop here: the object is stored as one plain string, and zzat.a maps that
            // string to the result.
            case 27:
                try {
                    return zzat.a(parcel.readString());
                } catch (zzas e) {
                    throw new RuntimeException(e);
                }
            case 28: {
                int end = m0_2.E(parcel);
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        m0_2.D(parcel, header);
                    } else {
                        // The list holds UvmEntry objects built by UvmEntry.CREATOR, which is the
                        // default branch of this class if that CREATOR is an instance of this
                        // class.
                        entries = m0_2.j(parcel, header, UvmEntry.CREATOR);
                    }
                }
                m0_2.m(parcel, end);
                // The entries list stays null if field 1 is absent.
                return new UvmEntries(entries);
            }
            // Reached for every selector outside 0 to 28, so a mistyped selector builds a UvmEntry
            // instead of failing.
            default: {
                int end = m0_2.E(parcel);
                int userVerificationMethod = 0;
                short keyProtectionType = 0;
                short matcherProtectionType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        userVerificationMethod = m0_2.y(parcel, header);
                    } else if (fieldId == 2) {
                        // Fields 2 and 3 go through m0_2.H with 4 before a direct readInt, instead
                        // of a single helper call.
                        m0_2.H(parcel, header, 4);
                        // The cast to short keeps only the low 16 bits, so 70000 becomes 4464
                        // (70000 minus 65536), and 65535 becomes -1.
                        keyProtectionType = (short) parcel.readInt();
                    } else if (fieldId != 3) {
                        m0_2.D(parcel, header);
                    } else {
                        m0_2.H(parcel, header, 4);
                        // Field 3 is handled the same way as field 2 and is truncated to a short
                        // in the same manner.
                        matcherProtectionType = (short) parcel.readInt();
                    }
                }
                m0_2.m(parcel, end);
                // The entry is made with the no-argument constructor, and its fields a, b and c
                // are then set directly from ids 1, 2 and 3.
                UvmEntry uvmEntry = new UvmEntry();
                uvmEntry.a = userVerificationMethod;
                uvmEntry.b = keyProtectionType;
                uvmEntry.c = matcherProtectionType;
                return uvmEntry;
            }
        }
    }

    /**
     * Allocates an empty typed array of length i for the same selector; a negative i throws
     * NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Every case must match the type createFromParcel builds for the same selector, or typed
        // array reads would fail with a store or cast error.
        switch (this.a) {
            case 0:
                return new ObservableParcelable[i];
            case 1:
                return new ModuleAvailabilityResponse[i];
            case 2:
                return new ModuleInstallIntentResponse[i];
            case 3:
                return new ModuleInstallResponse[i];
            case 4:
                return new ModuleInstallStatusUpdate[i];
            case 5:
                return new ApiFeatureRequest[i];
            case 6:
                return new FavaDiagnosticsEntity[i];
            case 7:
                return new zaa[i];
            case 8:
                return new StringToIntConverter[i];
            case 9:
                return new zac[i];
            case 10:
                return new zam[i];
            case 11:
                return new zan[i];
            case 12:
                return new zal[i];
            case 13:
                return new SafeParcelResponse[i];
            case 14:
                return new WakeLockEvent[i];
            case 15:
                return new zzaa[i];
            case 16:
                return new GoogleThirdPartyPaymentExtension[i];
            case 17:
                return new zzad[i];
            case 18:
                return new PublicKeyCredentialCreationOptions[i];
            case 19:
                return new PublicKeyCredential[i];
            case 20:
                return new PublicKeyCredentialDescriptor[i];
            case 21:
                return new PublicKeyCredentialParameters[i];
            case 22:
                return new PublicKeyCredentialRequestOptions[i];
            case 23:
                return new PublicKeyCredentialRpEntity[i];
            case 24:
                return new PublicKeyCredentialUserEntity[i];
            case 25:
                return new TokenBinding[i];
            case 26:
                return new UserVerificationMethodExtension[i];
            case 27:
                return new zzat[i];
            case 28:
                return new UvmEntries[i];
            // The default matches the UvmEntry default branch of createFromParcel, so out-of-range
            // selectors stay consistent across both methods.
            default:
                return new UvmEntry[i];
        }
    }
}
