/*
 * Rebuilds Google Play services sign-in, auth-proxy, connection and telemetry objects from a
 * Parcel, and writes GetServiceRequest in the same field-numbered layout that the default branch
 * reads back. The integer fixed at construction picks the branch in both createFromParcel and
 * newArray, so the array type matches the instance type. Apart from BinderWrapper, each read
 * branch first takes an end value from m0_2.E. It then loops, reading one int header per field and
 * switching on that header's low 16 bits as a field id, and puts the result of the matching m0_2
 * call into a typed local. After the loop it calls m0_2.m with the same end and passes the locals
 * to a constructor. The only state is the final index, and any index outside 0–28 falls through to
 * GetServiceRequest in both methods.
 */
package lorrirex;

import android.accounts.Account;
import android.app.PendingIntent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.datastore.preferences.protobuf.m0_2;

import com.facebook.appevents.cloudbridge.a_2;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.internal.zzal;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

import java.util.ArrayList;

/**
 * Parcelable.Creator for several safe-parcelable types; the type index given at
 * construction selects which type is read and which array type is created.
 */
public final class CreatorDispatcher implements Parcelable.Creator {
    /**
     * Index 0–28 picks one of the listed types in both createFromParcel and newArray; any other
     * value, negative ones included, picks GetServiceRequest. Being final, it fixes one type for
     * the life of the instance.
     */
    public final int type;

    /**
     * The index is stored as given with no range check, so an out-of-range value is not rejected
     * and simply means GetServiceRequest.
     */
    public CreatorDispatcher(int i) {
        this.type = i;
    }

    /** Writes a GetServiceRequest to the parcel in safe-parcelable form. */
    public static void writeGetServiceRequest(GetServiceRequest getServiceRequest, Parcel parcel, int i) {
        // The value a_2.w returns is held until the closing a_2.y call, so every field write has
        // to sit between these two calls.
        int headerStart = a_2.w(parcel, 20293);
        // Each int field is emitted as a_2.z with its field id and 4, then the raw value through
        // Parcel.writeInt; ids 1 to 3 carry a, b_2 and c in that order.
        a_2.z(parcel, 1, 4);
        parcel.writeInt(getServiceRequest.a);
        a_2.z(parcel, 2, 4);
        parcel.writeInt(getServiceRequest.b_2);
        a_2.z(parcel, 3, 4);
        parcel.writeInt(getServiceRequest.c);
        // Ids 4 to 8 go through other a_2 helpers, and the caller's flags i are passed along to
        // the ids 6, 8, 10 and 11 calls.
        a_2.r(parcel, 4, getServiceRequest.d, false);
        a_2.n(parcel, 5, getServiceRequest.e);
        a_2.u(parcel, 6, getServiceRequest.f, i);
        a_2.k(parcel, 7, getServiceRequest.g);
        a_2.q(parcel, 8, getServiceRequest.h, i, false);
        // No id 9 is written, and the reader below sends id 9 to m0_2.D together with unknown ids,
        // so writer and reader agree on the set of ids.
        a_2.u(parcel, 10, getServiceRequest.w, i);
        a_2.u(parcel, 11, getServiceRequest.x, i);
        // Booleans travel as ints: true is written as 1 and false as 0, so a request whose y is
        // true puts 1 under id 12.
        boolean field12 = getServiceRequest.y;
        a_2.z(parcel, 12, 4);
        parcel.writeInt(field12 ? 1 : 0);
        int field13 = getServiceRequest.D;
        a_2.z(parcel, 13, 4);
        parcel.writeInt(field13);
        boolean field14 = getServiceRequest.E;
        a_2.z(parcel, 14, 4);
        parcel.writeInt(field14 ? 1 : 0);
        a_2.r(parcel, 15, getServiceRequest.F, false);
        // The start value from a_2.w comes back here after id 15, closing the record that the
        // default branch of createFromParcel reads.
        a_2.y(parcel, headerStart);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each case reads one type's field layout; the default arm handles GetServiceRequest and
        // every index not listed.
        switch (this.type) {
            case 0: {
                // The value from m0_2.E bounds the loop, and each pass reads exactly one header
                // before dispatching, so fields are taken in stream order, not in id order.
                int end = m0_2.E(parcel);
                boolean field5 = false;
                int field6 = 0;
                String field4 = null;
                String field3 = null;
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps the header's low 16 bits as an unsigned id and drops the
                    // rest; for example, header 0x00050003 gives id 3, while the full header is
                    // still passed to the m0_2 call.
                    char fieldId = (char) header;
                    // A repeated id is read again and its later value replaces the earlier one in
                    // the local, because each arm simply reassigns.
                    if (fieldId == 1) {
                        field1 = m0_2.f(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = m0_2.f(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = m0_2.f(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = m0_2.f(parcel, header);
                    } else if (fieldId != 5) {
                        if (fieldId != 6) {
                            m0_2.D(parcel, header);
                        } else {
                            field6 = m0_2.y(parcel, header);
                        }
                    } else {
                        field5 = m0_2.u(parcel, header);
                    }
                }
                // m0_2.m gets the same end once the loop stops. Any id that never appeared reaches
                // the constructor at its starting value: null strings, false and 0.
                m0_2.m(parcel, end);
                return new GetSignInIntentRequest(field1, field2, field3, field4, field5, field6);
            }
            case 1: {
                int end = m0_2.E(parcel);
                PendingIntent field1 = null;
                String field2 = null;
                String field3 = null;
                ArrayList field4 = null;
                String field5 = null;
                int field6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Parcelable fields pass a CREATOR to m0_2.e and cast the result; here id
                        // 1 becomes a PendingIntent.
                        field1 = (PendingIntent) m0_2.e(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = m0_2.f(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = m0_2.f(parcel, header);
                    } else if (fieldId == 4) {
                        // Id 4 is the only list, taken from m0_2.h; ids 2, 3 and 5 use the same
                        // string call f.
                        field4 = m0_2.h(parcel, header);
                    } else if (fieldId == 5) {
                        field5 = m0_2.f(parcel, header);
                    } else if (fieldId != 6) {
                        m0_2.D(parcel, header);
                    } else {
                        field6 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments follow id order 1 to 6, so a missing id 6 gives 0 as the last
                // argument.
                return new SaveAccountLinkingTokenRequest(field1, field2, field3, field4, field5, field6);
            }
            case 2: {
                int end = m0_2.E(parcel);
                PendingIntent field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // With only one known id, a single test is enough: anything but 1 goes to
                    // m0_2.D, and an empty record yields a result holding a null PendingIntent.
                    if (((char) header) != 1) {
                        m0_2.D(parcel, header);
                    } else {
                        field1 = (PendingIntent) m0_2.e(parcel, header, PendingIntent.CREATOR);
                    }
                }
                m0_2.m(parcel, end);
                // Built only after m0_2.m has been called with the end value, like every other
                // looping branch.
                return new SaveAccountLinkingTokenResult(field1);
            }
            case 3: {
                int end = m0_2.E(parcel);
                int field3 = 0;
                String field2 = null;
                SignInPassword field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Id 1 is a nested SignInPassword created through its own CREATOR, read in
                        // place inside this record.
                        field1 = (SignInPassword) m0_2.e(parcel, header, SignInPassword.CREATOR);
                    } else if (fieldId != 2) {
                        if (fieldId != 3) {
                            m0_2.D(parcel, header);
                        } else {
                            field3 = m0_2.y(parcel, header);
                        }
                    } else {
                        field2 = m0_2.f(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments follow id order; field3 stays 0 when id 3 is absent.
                return new SavePasswordRequest(field1, field2, field3);
            }
            // Same single-field layout as case 2; the two branches differ only in the type they
            // construct.
            case 4: {
                int end = m0_2.E(parcel);
                PendingIntent field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        m0_2.D(parcel, header);
                    } else {
                        field1 = (PendingIntent) m0_2.e(parcel, header, PendingIntent.CREATOR);
                    }
                }
                m0_2.m(parcel, end);
                return new SavePasswordResult(field1);
            }
            case 5: {
                int end = m0_2.E(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                Uri field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                PublicKeyCredential field9 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Switch form of the same dispatch. The char literals '\b' and '\t' are the
                    // ids 8 and 9.
                    switch ((char) header) {
                        case 1:
                            field1 = m0_2.f(parcel, header);
                            continue;
                        case 2:
                            field2 = m0_2.f(parcel, header);
                            continue;
                        case 3:
                            field3 = m0_2.f(parcel, header);
                            continue;
                        case 4:
                            field4 = m0_2.f(parcel, header);
                            continue;
                        case 5:
                            // Id 5 is a Uri through Uri.CREATOR and id 9 a PublicKeyCredential
                            // through its CREATOR; the other seven ids all use the string call f.
                            field5 = (Uri) m0_2.e(parcel, header, Uri.CREATOR);
                            continue;
                        case 6:
                            field6 = m0_2.f(parcel, header);
                            continue;
                        case 7:
                            field7 = m0_2.f(parcel, header);
                            continue;
                        case '\b':
                            field8 = m0_2.f(parcel, header);
                            continue;
                        case '\t':
                            field9 = (PublicKeyCredential) m0_2.e(parcel, header, PublicKeyCredential.CREATOR);
                            continue;
                        default:
                            m0_2.D(parcel, header);
                            continue;
                    }
                }
                m0_2.m(parcel, end);
                // Arguments follow id order 1 to 9; each field that is absent arrives as null.
                return new SignInCredential(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            case 6: {
                int end = m0_2.E(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Two string ids; any other id goes to m0_2.D, and a missing one stays null.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            m0_2.D(parcel, header);
                        } else {
                            field2 = m0_2.f(parcel, header);
                        }
                    } else {
                        field1 = m0_2.f(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                return new SignInPassword(field1, field2);
            }
            case 7: {
                int end = m0_2.E(parcel);
                // Id 1000 sits beside ids 1 to 5. Because the char id is compared as a number,
                // only an exact 1000 lands here.
                int field1000 = 0;
                int field2 = 0;
                String field1 = null;
                byte[] field4 = null;
                Bundle field5 = null;
                // Id 3 is the long, read by m0_2.A, and it defaults to 0 like the int ids.
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        if (fieldId != 1000) {
                                            m0_2.D(parcel, header);
                                        } else {
                                            field1000 = m0_2.y(parcel, header);
                                        }
                                    } else {
                                        // Id 5 is stored as a Bundle from m0_2.b and id 4 as a
                                        // byte array from m0_2.c.
                                        field5 = m0_2.b(parcel, header);
                                    }
                                } else {
                                    field4 = m0_2.c(parcel, header);
                                }
                            } else {
                                field3 = m0_2.A(parcel, header);
                            }
                        } else {
                            field2 = m0_2.y(parcel, header);
                        }
                    } else {
                        field1 = m0_2.f(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Constructor order is not id order: the id 1000 value comes first, then ids 1 to
                // 5.
                return new ProxyRequest(field1000, field1, field2, field3, field4, field5);
            }
            case 8: {
                int end = m0_2.E(parcel);
                // Same id set as case 7 with different types: id 2 is a PendingIntent, id 4 the
                // Bundle and id 5 the byte array.
                int field1000 = 0;
                int field1 = 0;
                int field3 = 0;
                PendingIntent field2 = null;
                Bundle field4 = null;
                byte[] field5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        if (fieldId != 1000) {
                                            m0_2.D(parcel, header);
                                        } else {
                                            field1000 = m0_2.y(parcel, header);
                                        }
                                    } else {
                                        field5 = m0_2.c(parcel, header);
                                    }
                                } else {
                                    field4 = m0_2.b(parcel, header);
                                }
                            } else {
                                field3 = m0_2.y(parcel, header);
                            }
                        } else {
                            field2 = (PendingIntent) m0_2.e(parcel, header, PendingIntent.CREATOR);
                        }
                    } else {
                        field1 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // As in case 7, the id 1000 value leads and ids 1 to 5 follow in order.
                return new ProxyResponse(field1000, field1, field2, field3, field4, field5);
            }
            case 9: {
                int end = m0_2.E(parcel);
                int field1 = 0;
                int field2 = 0;
                Bundle field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Two int ids and a Bundle at id 3, all passed in id order.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                m0_2.D(parcel, header);
                            } else {
                                field3 = m0_2.b(parcel, header);
                            }
                        } else {
                            field2 = m0_2.y(parcel, header);
                        }
                    } else {
                        field1 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                return new GoogleSignInOptionsExtensionParcelable(field1, field2, field3);
            }
            case 10: {
                int end = m0_2.E(parcel);
                GoogleSignInOptions field5 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Only ids 2 and 5 are kept; ids 1, 3 and 4 are handed to m0_2.D like unknown
                    // ones.
                    if (fieldId != 2) {
                        if (fieldId != 5) {
                            m0_2.D(parcel, header);
                        } else {
                            field5 = (GoogleSignInOptions) m0_2.e(parcel, header, GoogleSignInOptions.CREATOR);
                        }
                    } else {
                        field2 = m0_2.f(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // The string from id 2 comes first and the GoogleSignInOptions from id 5 second.
                return new SignInConfiguration(field2, field5);
            }
            case 11: {
                int end = m0_2.E(parcel);
                int field1 = 0;
                int field2 = 0;
                PendingIntent field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ints at ids 1 and 2, a PendingIntent at id 3 and a string at id 4, passed to
                    // ConnectionResult in id order.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    m0_2.D(parcel, header);
                                } else {
                                    field4 = m0_2.f(parcel, header);
                                }
                            } else {
                                field3 = (PendingIntent) m0_2.e(parcel, header, PendingIntent.CREATOR);
                            }
                        } else {
                            field2 = m0_2.y(parcel, header);
                        }
                    } else {
                        field1 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                return new ConnectionResult(field1, field2, field3, field4);
            }
            case 12: {
                int end = m0_2.E(parcel);
                String field1 = null;
                int field2 = 0;
                // field3 starts at -1 rather than 0, so a record without id 3 yields a Feature
                // whose long argument is -1.
                long field3 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                m0_2.D(parcel, header);
                            } else {
                                field3 = m0_2.A(parcel, header);
                            }
                        } else {
                            field2 = m0_2.y(parcel, header);
                        }
                    } else {
                        field1 = m0_2.f(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments are passed in reverse id order, 3, 2, then 1; keep this order in mind
                // if the layout changes.
                return new Feature(field3, field2, field1);
            }
            case 13: {
                int end = m0_2.E(parcel);
                String field1 = null;
                IBinder field4 = null;
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 4 is the only IBinder, read by m0_2.x. Ids 2, 3, 5 and 6 are booleans
                    // from m0_2.u, all false when absent.
                    switch ((char) header) {
                        case 1:
                            field1 = m0_2.f(parcel, header);
                            continue;
                        case 2:
                            field2 = m0_2.u(parcel, header);
                            continue;
                        case 3:
                            field3 = m0_2.u(parcel, header);
                            continue;
                        case 4:
                            field4 = m0_2.x(parcel, header);
                            continue;
                        case 5:
                            field5 = m0_2.u(parcel, header);
                            continue;
                        case 6:
                            field6 = m0_2.u(parcel, header);
                            continue;
                        default:
                            m0_2.D(parcel, header);
                            continue;
                    }
                }
                m0_2.m(parcel, end);
                // Arguments follow id order 1 to 6.
                return new zzo(field1, field2, field3, field4, field5, field6);
            }
            case 14: {
                int end = m0_2.E(parcel);
                boolean field1 = false;
                int field4 = 0;
                String field2 = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // A boolean at id 1, a string at id 2 and ints at ids 3 and 4.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    m0_2.D(parcel, header);
                                } else {
                                    field4 = m0_2.y(parcel, header);
                                }
                            } else {
                                field3 = m0_2.y(parcel, header);
                            }
                        } else {
                            field2 = m0_2.f(parcel, header);
                        }
                    } else {
                        field1 = m0_2.u(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments run 3, 4, 2, 1, so the boolean from id 1 is last and the two ints
                // lead.
                return new zzq(field3, field4, field2, field1);
            }
            case 15: {
                int end = m0_2.E(parcel);
                boolean field3 = false;
                IBinder field2 = null;
                String field1 = null;
                boolean field4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // A string at id 1, an IBinder at id 2 and booleans at ids 3 and 4, passed to
                    // zzs in id order.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    m0_2.D(parcel, header);
                                } else {
                                    field4 = m0_2.u(parcel, header);
                                }
                            } else {
                                field3 = m0_2.u(parcel, header);
                            }
                        } else {
                            field2 = m0_2.x(parcel, header);
                        }
                    } else {
                        field1 = m0_2.f(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                return new zzs(field1, field2, field3, field4);
            }
            case 16: {
                int end = m0_2.E(parcel);
                int field1 = 0;
                ParcelFileDescriptor field2 = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Id 2 is a ParcelFileDescriptor through its CREATOR, placed between the two
                    // int ids 1 and 3.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                m0_2.D(parcel, header);
                            } else {
                                field3 = m0_2.y(parcel, header);
                            }
                        } else {
                            field2 = (ParcelFileDescriptor) m0_2.e(parcel, header, ParcelFileDescriptor.CREATOR);
                        }
                    } else {
                        field1 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments follow id order; a missing descriptor arrives as null.
                return new BitmapTeleporter(field1, field2, field3);
            }
            case 17: {
                int end = m0_2.E(parcel);
                String[] field1 = null;
                CursorWindow[] field2 = null;
                Bundle field4 = null;
                int field3 = 0;
                int field1000 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Id 1 is a String array from m0_2.g, id 2 a CursorWindow array, id 3 an int,
                    // id 4 a Bundle, and id 1000 an int.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 1000) {
                                        m0_2.D(parcel, header);
                                    } else {
                                        field1000 = m0_2.y(parcel, header);
                                    }
                                } else {
                                    field4 = m0_2.b(parcel, header);
                                }
                            } else {
                                field3 = m0_2.y(parcel, header);
                            }
                        } else {
                            // m0_2.i with a CREATOR returns an array that is cast to
                            // CursorWindow[], just as cases 23, 27 and the default arm cast to
                            // Scope[] and Feature[].
                            field2 = (CursorWindow[]) m0_2.i(parcel, header, CursorWindow.CREATOR);
                        }
                    } else {
                        field1 = m0_2.g(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // The id 1000 value goes first. c and g are not constructor arguments and are
                // filled in below before the object is returned.
                DataHolder dataHolder = new DataHolder(field1000, field1, field2, field3, field4);
                // Map each column name to its index.
                dataHolder.c = new Bundle();
                // The loop reads b again on every pass and stops at its length, so no columns
                // gives an empty mapping.
                int columnIndex = 0;
                while (true) {
                    String[] columns = dataHolder.b;
                    if (columnIndex >= columns.length) {
                        break;
                    }
                    // Bundle.putInt replaces an existing key, so a repeated column name keeps its
                    // later index; columns a, b, a map a to 2 and b to 1.
                    dataHolder.c.putInt(columns[columnIndex], columnIndex);
                    columnIndex++;
                }
                // Record the first row offset covered by each cursor window.
                CursorWindow[] windows = dataHolder.d;
                // One slot per window. With no windows g is an empty array and the loop below does
                // not run.
                dataHolder.g = new int[windows.length];
                int windowIndex = 0;
                int rowOffset = 0;
                while (windowIndex < windows.length) {
                    dataHolder.g[windowIndex] = rowOffset;
                    // The two rowOffset terms cancel, so rowOffset becomes this window's start
                    // position plus its row count. Each next slot therefore holds where the
                    // previous window ended: windows starting at 0 with 10 rows and at 8 with 5
                    // rows give g = {0, 10} and end at 13.
                    rowOffset += dataHolder.d[windowIndex].getNumRows() - (rowOffset - dataHolder.d[windowIndex].getStartPosition());
                    windowIndex++;
                }
                // Returned only after both c and g are set, so callers never see this instance
                // without them.
                return dataHolder;
            }
            case 18: {
                int end = m0_2.E(parcel);
                String field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // An int at id 1 and a string at id 2, passed in id order.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            m0_2.D(parcel, header);
                        } else {
                            field2 = m0_2.f(parcel, header);
                        }
                    } else {
                        field1 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                return new ClientIdentity(field1, field2);
            }
            case 19: {
                int end = m0_2.E(parcel);
                int field1 = 0;
                ArrayList field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            m0_2.D(parcel, header);
                        } else {
                            // m0_2.j with MethodInvocation.CREATOR yields the list for id 2, and
                            // each element is built through that CREATOR.
                            field2 = m0_2.j(parcel, header, MethodInvocation.CREATOR);
                        }
                    } else {
                        field1 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                return new TelemetryData(field1, field2);
            }
            case 20: {
                int end = m0_2.E(parcel);
                // field9 starts at -1, so a missing id 9 reaches the constructor as -1, while the
                // other ints and longs default to 0 and the strings to null.
                int field9 = -1;
                String field6 = null;
                String field7 = null;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field8 = 0;
                long field4 = 0;
                long field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 4 and 5 are longs from m0_2.A and ids 6 and 7 strings; '\b' and '\t' are
                    // ids 8 and 9.
                    switch ((char) header) {
                        case 1:
                            field1 = m0_2.y(parcel, header);
                            continue;
                        case 2:
                            field2 = m0_2.y(parcel, header);
                            continue;
                        case 3:
                            field3 = m0_2.y(parcel, header);
                            continue;
                        case 4:
                            field4 = m0_2.A(parcel, header);
                            continue;
                        case 5:
                            field5 = m0_2.A(parcel, header);
                            continue;
                        case 6:
                            field6 = m0_2.f(parcel, header);
                            continue;
                        case 7:
                            field7 = m0_2.f(parcel, header);
                            continue;
                        case '\b':
                            field8 = m0_2.y(parcel, header);
                            continue;
                        case '\t':
                            field9 = m0_2.y(parcel, header);
                            continue;
                        default:
                            m0_2.D(parcel, header);
                            continue;
                    }
                }
                m0_2.m(parcel, end);
                // Arguments follow id order 1 to 9.
                return new MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            case 21: {
                int end = m0_2.E(parcel);
                Account field2 = null;
                int field1 = 0;
                int field3 = 0;
                GoogleSignInAccount field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Id 2 is an Account and id 4 a GoogleSignInAccount, both read through their
                    // CREATORs; ids 1 and 3 are ints.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    m0_2.D(parcel, header);
                                } else {
                                    field4 = (GoogleSignInAccount) m0_2.e(parcel, header, GoogleSignInAccount.CREATOR);
                                }
                            } else {
                                field3 = m0_2.y(parcel, header);
                            }
                        } else {
                            field2 = (Account) m0_2.e(parcel, header, Account.CREATOR);
                        }
                    } else {
                        field1 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments follow id order 1 to 4.
                return new zat(field1, field2, field3, field4);
            }
            case 22: {
                int end = m0_2.E(parcel);
                int field1 = 0;
                boolean field4 = false;
                boolean field5 = false;
                IBinder field2 = null;
                ConnectionResult field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Id 2 is an IBinder from m0_2.x, id 3 a ConnectionResult through its CREATOR,
                    // and ids 4 and 5 booleans.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        m0_2.D(parcel, header);
                                    } else {
                                        field5 = m0_2.u(parcel, header);
                                    }
                                } else {
                                    field4 = m0_2.u(parcel, header);
                                }
                            } else {
                                field3 = (ConnectionResult) m0_2.e(parcel, header, ConnectionResult.CREATOR);
                            }
                        } else {
                            field2 = m0_2.x(parcel, header);
                        }
                    } else {
                        field1 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments follow id order 1 to 5.
                return new zav(field1, field2, field3, field4, field5);
            }
            case 23: {
                int end = m0_2.E(parcel);
                Scope[] field4 = null;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Three int ids, then a Scope array at id 4 that stays null when absent.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    m0_2.D(parcel, header);
                                } else {
                                    field4 = (Scope[]) m0_2.i(parcel, header, Scope.CREATOR);
                                }
                            } else {
                                field3 = m0_2.y(parcel, header);
                            }
                        } else {
                            field2 = m0_2.y(parcel, header);
                        }
                    } else {
                        field1 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                return new zax(field1, field2, field3, field4);
            }
            case 24: {
                int end = m0_2.E(parcel);
                int field1 = 0;
                int field4 = 0;
                int field5 = 0;
                boolean field2 = false;
                boolean field3 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Id 1 is an int, ids 2 and 3 are booleans, and ids 4 and 5 are ints.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        m0_2.D(parcel, header);
                                    } else {
                                        field5 = m0_2.y(parcel, header);
                                    }
                                } else {
                                    field4 = m0_2.y(parcel, header);
                                }
                            } else {
                                field3 = m0_2.u(parcel, header);
                            }
                        } else {
                            field2 = m0_2.u(parcel, header);
                        }
                    } else {
                        field1 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // Arguments run 1, 4, 5, 2, 3: the three ints come before the two booleans, which
                // is not the id order.
                return new RootTelemetryConfiguration(field1, field4, field5, field2, field3);
            }
            case 25: {
                int end = m0_2.E(parcel);
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Single int id; an empty record gives zzal with 0.
                    if (((char) header) != 1) {
                        m0_2.D(parcel, header);
                    } else {
                        field1 = m0_2.y(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                return new zzal(field1);
            }
            case 26:
                // No end value or header loop is taken here; the parcel goes straight to
                // BinderWrapper's constructor at its current position.
                return new BinderWrapper(parcel);
            case 27: {
                int end = m0_2.E(parcel);
                Bundle field1 = null;
                ConnectionTelemetryConfiguration field4 = null;
                Feature[] field2 = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // A Bundle at id 1, a Feature array at id 2, an int at id 3 and a nested
                    // ConnectionTelemetryConfiguration at id 4.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    m0_2.D(parcel, header);
                                } else {
                                    field4 = (ConnectionTelemetryConfiguration) m0_2.e(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                                }
                            } else {
                                field3 = m0_2.y(parcel, header);
                            }
                        } else {
                            field2 = (Feature[]) m0_2.i(parcel, header, Feature.CREATOR);
                        }
                    } else {
                        field1 = m0_2.b(parcel, header);
                    }
                }
                m0_2.m(parcel, end);
                // zzk is built with no arguments, and its fields a to d are then assigned from ids
                // 1 to 4 in order, so absent ids leave null or 0.
                zzk info = new zzk();
                info.a = field1;
                info.b = field2;
                info.c = field3;
                info.d = field4;
                return info;
            }
            case 28: {
                int end = m0_2.E(parcel);
                RootTelemetryConfiguration field1 = null;
                int[] field4 = null;
                int[] field6 = null;
                boolean field2 = false;
                boolean field3 = false;
                int field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 1 nests a RootTelemetryConfiguration, ids 2 and 3 are booleans, id 5 is
                    // an int, and ids 4 and 6 are int arrays from m0_2.d.
                    switch ((char) header) {
                        case 1:
                            field1 = (RootTelemetryConfiguration) m0_2.e(parcel, header, RootTelemetryConfiguration.CREATOR);
                            continue;
                        case 2:
                            field2 = m0_2.u(parcel, header);
                            continue;
                        case 3:
                            field3 = m0_2.u(parcel, header);
                            continue;
                        case 4:
                            field4 = m0_2.d(parcel, header);
                            continue;
                        case 5:
                            field5 = m0_2.y(parcel, header);
                            continue;
                        case 6:
                            field6 = m0_2.d(parcel, header);
                            continue;
                        default:
                            m0_2.D(parcel, header);
                            continue;
                    }
                }
                m0_2.m(parcel, end);
                // Arguments follow id order 1 to 6.
                return new ConnectionTelemetryConfiguration(field1, field2, field3, field4, field5, field6);
            }
            // Reached for every index outside 0–28, this arm reads the layout that
            // writeGetServiceRequest writes.
            default: {
                int end = m0_2.E(parcel);
                // Unlike the other branches, several locals start non-null: field7 is an empty
                // Bundle, field6 is GetServiceRequest.G and both Feature arrays are
                // GetServiceRequest.H. A missing id keeps those values instead of null.
                Bundle field7 = new Bundle();
                String field4 = null;
                Account field8 = null;
                String field15 = null;
                Feature[] field11 = GetServiceRequest.H;
                boolean field12 = false;
                int field3 = 0;
                int field13 = 0;
                boolean field14 = false;
                int field1 = 0;
                int field2 = 0;
                IBinder field5 = null;
                Feature[] field10 = GetServiceRequest.H;
                Scope[] field6 = GetServiceRequest.G;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Case labels mix numbers and char literals: '\b', '\n', '\f' and '\r' are ids
                    // 8, 10, 12 and 13.
                    switch ((char) header) {
                        case 1:
                            field1 = m0_2.y(parcel, header);
                            continue;
                        case 2:
                            field2 = m0_2.y(parcel, header);
                            continue;
                        case 3:
                            field3 = m0_2.y(parcel, header);
                            continue;
                        case 4:
                            field4 = m0_2.f(parcel, header);
                            continue;
                        case 5:
                            field5 = m0_2.x(parcel, header);
                            continue;
                        case 6:
                            field6 = (Scope[]) m0_2.i(parcel, header, Scope.CREATOR);
                            continue;
                        case 7:
                            field7 = m0_2.b(parcel, header);
                            continue;
                        case '\b':
                            field8 = (Account) m0_2.e(parcel, header, Account.CREATOR);
                            continue;
                        // Id 9 ('\t') shares the default arm and is passed to m0_2.D, which
                        // matches the writer never emitting it.
                        case '\t':
                        default:
                            m0_2.D(parcel, header);
                            continue;
                        case '\n':
                            field10 = (Feature[]) m0_2.i(parcel, header, Feature.CREATOR);
                            continue;
                        case 11:
                            field11 = (Feature[]) m0_2.i(parcel, header, Feature.CREATOR);
                            continue;
                        case '\f':
                            field12 = m0_2.u(parcel, header);
                            continue;
                        case '\r':
                            field13 = m0_2.y(parcel, header);
                            continue;
                        case 14:
                            field14 = m0_2.u(parcel, header);
                            continue;
                        case 15:
                            field15 = m0_2.f(parcel, header);
                            continue;
                    }
                }
                m0_2.m(parcel, end);
                // Fourteen arguments: ids 1 to 8, then 10 to 15, in order.
                return new GetServiceRequest(field1, field2, field3, field4, field5, field6, field7, field8, field10, field11, field12, field13, field14, field15);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Same index mapping as createFromParcel, so arrays hold exactly the type that branch
        // builds. i is the length, and a negative i throws NegativeArraySizeException.
        switch (this.type) {
            case 0:
                return new GetSignInIntentRequest[i];
            case 1:
                return new SaveAccountLinkingTokenRequest[i];
            case 2:
                return new SaveAccountLinkingTokenResult[i];
            case 3:
                return new SavePasswordRequest[i];
            case 4:
                return new SavePasswordResult[i];
            case 5:
                return new SignInCredential[i];
            case 6:
                return new SignInPassword[i];
            case 7:
                return new ProxyRequest[i];
            case 8:
                return new ProxyResponse[i];
            case 9:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 10:
                return new SignInConfiguration[i];
            case 11:
                return new ConnectionResult[i];
            case 12:
                return new Feature[i];
            case 13:
                return new zzo[i];
            case 14:
                return new zzq[i];
            case 15:
                return new zzs[i];
            case 16:
                return new BitmapTeleporter[i];
            case 17:
                return new DataHolder[i];
            case 18:
                return new ClientIdentity[i];
            case 19:
                return new TelemetryData[i];
            case 20:
                return new MethodInvocation[i];
            case 21:
                return new zat[i];
            case 22:
                return new zav[i];
            case 23:
                return new zax[i];
            case 24:
                return new RootTelemetryConfiguration[i];
            case 25:
                return new zzal[i];
            // BinderWrapper arrays match case 26, the one branch that reads no field headers
            // itself.
            case 26:
                return new BinderWrapper[i];
            case 27:
                return new zzk[i];
            case 28:
                return new ConnectionTelemetryConfiguration[i];
            // Every index outside 0–28 yields a GetServiceRequest array, matching the default arm
            // of createFromParcel.
            default:
                return new GetServiceRequest[i];
        }
    }
}
