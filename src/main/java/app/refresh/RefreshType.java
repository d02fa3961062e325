/*
 * Tags a refresh request with one of three string kinds; the static factories build each kind and
 * the is methods test for it by string value.
 */
package app.refresh;

public class RefreshType {
    public String type = "";

    public RefreshType(String type) {
        this.type = type;
    }

    public static RefreshType lock() { return new RefreshType("TYPE_REFRESH_LOCK"); }
    public static RefreshType mine() { return new RefreshType("TYPE_REFRESH_MINE"); }
    public static RefreshType task() { return new RefreshType("TYPE_REFRESH_TASK"); }

    /**
     * Comparing from the literal makes a null type return false, and tags with equal text match
     * even across separate instances.
     */
    public boolean isLock() { return "TYPE_REFRESH_LOCK".equals(type); }
    public boolean isMine() { return "TYPE_REFRESH_MINE".equals(type); }
    public boolean isTask() { return "TYPE_REFRESH_TASK".equals(type); }
}
