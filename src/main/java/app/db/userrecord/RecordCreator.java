/*
 * Rebuilds Record objects from a Parcel through Record's Parcel constructor and allocates Record
 * arrays of a given length.
 */
package app.db.userrecord;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordCreator implements Parcelable.Creator<Record> {
  @Override
  public Record createFromParcel(Parcel parcel) {
    return new Record(parcel);
  }

  @Override
  public Record[] newArray(int i) {
    return new Record[i];
  }
}
