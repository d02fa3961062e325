/*
 * Maps a row of the task table and can travel between Android components as a Parcelable:
 * writeToParcel writes fields in one fixed order, the Parcel constructor reads them back in that
 * same order, and CREATOR hands off to TaskCreator, which calls that constructor. Start and end
 * are stored as separate hour and minute integers and joined into "HH:MM" text by formatTime.
 */
package app.db.userrecord;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName="task")
public class Task implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "name")
    public String name;

    /**
     * duration in minutes
     */
    @ColumnInfo(name = "duration_in_min", defaultValue = "-1")
    public int durationInMin;

    /**
     * Both the column default and the field initializer are -1, so a Task built in code and a row
     * inserted without this column start from the same value.
     */
    @ColumnInfo(name = "start_hour", defaultValue = "-1")
    public int startHour = -1;

    @ColumnInfo(name = "start_min", defaultValue = "-1")
    public int startMin = -1;

    @ColumnInfo(name = "end_hour", defaultValue = "-1")
    public int endHour = -1;

    @ColumnInfo(name = "end_min", defaultValue = "-1")
    public int endMin = -1;

    @ColumnInfo(name="mark_times", defaultValue ="0")
    public int markTimes;

    @ColumnInfo(name="icon_index", defaultValue ="0")
    public int iconIndex;

    @ColumnInfo(name="task_type")
    public String taskType;


    /**
     * With iconIndex 3 this gives "task_item_3".
     */
    public String getIconName() {
        return "task_item_" +iconIndex;
    }

    public String getStartTime() {
        return formatTime(startHour, startMin);
    }

    public String getEndTime() {
        return formatTime(endHour, endMin);
    }

    /**
     * Pads only values below 10 with a leading zero: (9, 5) gives "09:05", while (14, 30) gives
     * "14:30".
     */
    public String formatTime(int hour, int min) {
        String ret = "";
        if (hour < 10) ret += "0";
        ret += hour + ":";
        if (min < 10) ret += "0";
        ret += min;
        return ret;
    }


    /**
     * Calling equals on the literal makes a null taskType return false rather than throw.
     */
    public boolean isCommon() {
        return "common".equals(taskType);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(durationInMin);
        dest.writeInt(startHour);
        dest.writeInt(startMin);
        dest.writeInt(endHour);
        dest.writeInt(endMin);
        dest.writeInt(markTimes);
        dest.writeInt(iconIndex);
        dest.writeString(taskType);
    }

    /**
     * TaskDaoImpl.getAll uses this constructor and then fills each field from the cursor.
     */
    public Task() {

    }

    /**
     * Reads must stay in exactly the order writeToParcel wrote them; a new field has to be added
     * at the same position in both.
     */
    public Task(Parcel src) {
        this.id = src.readInt();
        this.name = src.readString();
        this.durationInMin = src.readInt();
        this.startHour = src.readInt();
        this.startMin = src.readInt();
        this.endHour = src.readInt();
        this.endMin = src.readInt();
        this.markTimes = src.readInt();
        this.iconIndex = src.readInt();
        this.taskType = src.readString();
    }

    public static final Creator<Task> CREATOR = new TaskCreator();
}
