package app.db.userrecord;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The single row of day counts: total lock days, the running streak and the last day counted
 * ("" until the first lock).
 */
@Entity(tableName = "user_record")
public class SettingsRecord implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "total_day", defaultValue = "-1")
    public int totalDay;

    @ColumnInfo(name = "running_day", defaultValue = "-1")
    public int runningDay;

    @ColumnInfo(name = "last_date")
    public String lastDate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in SettingsRecord(Parcel) must match this write order exactly.
        dest.writeInt(id);
        dest.writeInt(totalDay);
        dest.writeInt(runningDay);
        dest.writeString(lastDate);
    }

    public SettingsRecord() {

    }

    public SettingsRecord(Parcel src) {
        this.id = src.readInt();
        this.totalDay = src.readInt();
        this.runningDay = src.readInt();
        this.lastDate = src.readString();
    }

    public static final Creator<SettingsRecord> CREATOR = new UserRecordParcelCreator();
}
