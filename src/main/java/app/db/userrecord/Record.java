/*
 * Room maps each public field of this class to the named column of the record table. create()
 * builds an unsaved session, and writeToParcel with Record(Parcel) and CREATOR carries a record
 * between components.
 */
package app.db.userrecord;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One lock session. An open record has endDate "" (getUnfinished looks for that); taskId 0 is a
 * plain lock, and taskDesc holds "HH:mm - HH:mm" for a timing task and "" otherwise.
 */
@Entity(tableName = "record")
public class Record implements Parcelable {
    /**
     * A new record keeps id 0, which Room treats as unset and replaces with a generated key on
     * insert; a parcelled copy keeps the stored id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    /**
     * The column default applies only to SQL inserts that omit the column; create() always sets
     * taskId, so the value passed in is stored.
     */
    @ColumnInfo(name = "task_id", defaultValue = "-1")
    public int taskId;

    @ColumnInfo(name = "task_duration", defaultValue = "0")
    public int taskDuration;

    @ColumnInfo(name = "start_date")
    public String startDate;

    @ColumnInfo(name = "start_time")
    public String startTime;

    @ColumnInfo(name = "end_date")
    public String endDate;

    @ColumnInfo(name = "end_time")
    public String endTime;

    @ColumnInfo(name = "task_name")
    public String taskName;

    @ColumnInfo(name = "task_desc")
    public String taskDesc;

    /**
     * id is left at 0 so the insert assigns it, and both end fields start as "" so the session
     * counts as open until an update fills them.
     */
    public static Record create(int taskId, int taskDuration, String startDate, String startTime, String taskName, String taskDesc) {
        Record record = new Record();
        record.taskId = taskId;
        record.taskDuration = taskDuration;
        record.startDate = startDate;
        record.startTime = startTime;
        record.endDate = "";
        record.endTime = "";
        record.taskName = taskName;
        record.taskDesc = taskDesc;
        return record;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in Record(Parcel) must match this write order exactly.
        dest.writeLong(id);
        dest.writeInt(taskId);
        dest.writeInt(taskDuration);
        dest.writeString(startDate);
        dest.writeString(startTime);
        dest.writeString(endDate);
        dest.writeString(endTime);
        dest.writeString(taskName);
        dest.writeString(taskDesc);
    }

    public Record() {

    }

    /**
     * Fields are read back in exactly the order writeToParcel wrote them; a null string field
     * comes back as null.
     */
    public Record(Parcel src) {
        this.id = src.readLong();
        this.taskId = src.readInt();
        this.taskDuration = src.readInt();
        this.startDate = src.readString();
        this.startTime = src.readString();
        this.endDate = src.readString();
        this.endTime = src.readString();
        this.taskName = src.readString();
        this.taskDesc = src.readString();
    }

    /**
     * Parcel looks up a public static field named CREATOR to rebuild records.
     */
    public static final Creator<Record> CREATOR = new RecordCreator();
}
