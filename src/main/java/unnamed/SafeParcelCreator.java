package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.UserVerificationRequirement;
import com.google.android.gms.fido.fido2.api.common.zzbc;
import com.google.android.gms.fido.u2f.api.common.ErrorCode;
import com.google.android.gms.internal.ads.zzp;
import com.google.android.gms.internal.ads.zzq;
import com.google.android.gms.internal.firebase_auth_api.zzaij;

import java.util.ArrayList;

public final class SafeParcelCreator implements Parcelable.Creator {
    public final int type;

    public SafeParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int type = this.type;
        switch (type) {
            case 0: {
                return new zzd(parcel.readStrongBinder());
            }
            case 1: {
                final String string = parcel.readString();
                try {
                    return UserVerificationRequirement.a(string);
                }
                catch (zzbc zzbc) {
                    InsetListener.throwRuntime(zzbc);
                    return null;
                }
            }
            case 2: {
                final int end = SafeParcelReader.v(parcel);
                ArrayList primaryItems = null;
                ArrayList secondaryItems = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.u(parcel, header);
                            continue;
                        }
                        case 1: {
                            primaryItems = SafeParcelReader.j(parcel, header, PrimaryListItem.CREATOR);
                            continue;
                        }
                        case 2: {
                            secondaryItems = SafeParcelReader.j(parcel, header, SecondaryListItem.CREATOR);
                            continue;
                        }
                    }
                }
                SafeParcelReader.k(parcel, end);
                return new TypedListsParcel(primaryItems, secondaryItems);
            }
            case 3: {
                final int header = parcel.readInt();
                final ErrorCode[] values = ErrorCode.values();
                for (int length = values.length, i = 0; i < length; ++i) {
                    final ErrorCode errorCode = values[i];
                    if (header == errorCode.a) {
                        return errorCode;
                    }
                }
                return ErrorCode.OTHER_ERROR;
            }
            case 4: {
                final int end = SafeParcelReader.v(parcel);
                while (parcel.dataPosition() < end) {
                    SafeParcelReader.u(parcel, parcel.readInt());
                }
                SafeParcelReader.k(parcel, end);
                return new EmptyParcel();
            }
            case 5: {
                final int end = SafeParcelReader.v(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                zzaij authData = null;
                String fifthString = null;
                String sixthString = null;
                String seventhString = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.u(parcel, header);
                            continue;
                        }
                        case 1: {
                            firstString = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                        case 2: {
                            secondString = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                        case 3: {
                            thirdString = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                        case 4: {
                            authData = (zzaij)SafeParcelReader.e(parcel, header, zzaij.CREATOR);
                            continue;
                        }
                        case 5: {
                            fifthString = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                        case 6: {
                            sixthString = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                        case 7: {
                            seventhString = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                    }
                }
                SafeParcelReader.k(parcel, end);
                return new AuthCredentialParcel(firstString, secondString, thirdString, authData, fifthString,
                        sixthString, seventhString);
            }
            case 6: {
                final int end = SafeParcelReader.v(parcel);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.u(parcel, header);
                            continue;
                        }
                        case 5: {
                            flag = SafeParcelReader.l(parcel, header);
                            continue;
                        }
                        case 4: {
                            fourth = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                        case 3: {
                            third = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                        case 2: {
                            second = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                        case 1: {
                            first = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                    }
                }
                SafeParcelReader.k(parcel, end);
                return new StringFieldsParcel(first, second, third, fourth, flag);
            }
            case 7: {
                final int end = SafeParcelReader.v(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        SafeParcelReader.u(parcel, header);
                    }
                    else {
                        value = SafeParcelReader.f(parcel, header);
                    }
                }
                SafeParcelReader.k(parcel, end);
                return new StringParcel(value);
            }
            case 8: {
                return new BinderWrapper(parcel);
            }
            case 9: {
                return new ParcelData(parcel);
            }
            case 10: {
                return new zzq(parcel);
            }
            case 11: {
                return new zzp(parcel);
            }
            default: {
                final int end = SafeParcelReader.v(parcel);
                String first = null;
                String second = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            SafeParcelReader.u(parcel, header);
                            continue;
                        }
                        case 3: {
                            flag = SafeParcelReader.l(parcel, header);
                            continue;
                        }
                        case 2: {
                            second = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                        case 1: {
                            first = SafeParcelReader.f(parcel, header);
                            continue;
                        }
                    }
                }
                SafeParcelReader.k(parcel, end);
                return new StringPairParcel(first, second, flag);
            }
        }
    }

    @Override
    public final Object[] newArray(final int n) {
        switch (this.type) {
            default: {
                return new StringPairParcel[n];
            }
            case 11: {
                return new zzp[n];
            }
            case 10: {
                return new zzq[n];
            }
            case 9: {
                return new ParcelData[n];
            }
            case 8: {
                return new BinderWrapper[n];
            }
            case 7: {
                return new StringParcel[n];
            }
            case 6: {
                return new StringFieldsParcel[n];
            }
            case 5: {
                return new AuthCredentialParcel[n];
            }
            case 4: {
                return new EmptyParcel[n];
            }
            case 3: {
                return new ErrorCode[n];
            }
            case 2: {
                return new TypedListsParcel[n];
            }
            case 1: {
                return new UserVerificationRequirement[n];
            }
            case 0: {
                return new zzd[n];
            }
        }
    }
}
