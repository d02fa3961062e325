/*
 * Rebuilds a SettingsRecord through its Parcel constructor; newArray returns an array of the given
 * size holding only nulls.
 */
package app.db.userrecord;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserRecordParcelCreator implements Parcelable.Creator<SettingsRecord> {
    @Override
    public SettingsRecord createFromParcel(Parcel source) {
        return new SettingsRecord(source);
    }

    @Override
    public SettingsRecord[] newArray(int size) {
        return new SettingsRecord[size];
    }
}
