/*
 * Consumer that runs one foreground check on the monitor for each value it receives; when the
 * value is 0 it also calls c on the monitor's timer.
 */
package app.lock;

public class ForegroundCheckConsumer implements io.reactivex.functions.Consumer<Long> {
    public final ForegroundActivityMonitor monitor;

    public ForegroundCheckConsumer(ForegroundActivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void accept(Long dt) {
        ForegroundActivityMonitor.runCheck(this.monitor);
        if (dt == 0) {
            ForegroundActivityMonitor.getTimer(monitor).c();
        }
    }
}
