package app.lock;

import com.valralix.tomato.lock.LockPhoneService;

/**
 * One tick of the lock countdown. It reschedules itself until the countdown finishes.
 */
public class LockTickTask implements Runnable {
    public final LockPhoneService service;

    public LockTickTask(LockPhoneService service) {
        this.service = service;
    }

    @Override
    public void run() {
        LockPhoneService.decrementUnlockCountdown();

        // Outside a timing task, minutes and seconds count down with a borrow. For example, 1:00
        // becomes 0:59. At 0:00 the lock finishes and no further tick is scheduled.
        if (!LockPhoneService.isTimingTask(service)) {
            LockPhoneService.extraSeconds--;
            if (LockPhoneService.minutesLeft != 0 || LockPhoneService.extraSeconds >= 0) {
                if (LockPhoneService.extraSeconds < 0) {
                    LockPhoneService.minutesLeft--;
                    LockPhoneService.extraSeconds = 59;
                }

                LockPhoneService.updateTimeTextsFor(service);
                LockPhoneService.updateNotificationFor(service);
            } else {
                LockPhoneService.finishLockPhoneFor(service, false);
                return;
            }
        }

        LockPhoneService.getWindow(service).updateCountDown(
                LockPhoneService.getMinutesText(service),
                LockPhoneService.getSecondsText(service));
        LockPhoneService.getWindow(service).updateCancelButton(LockPhoneService.getUnlockCountdown());

        // For a timing task, ticks continue only while the unlock countdown is non-zero.
        if (!LockPhoneService.isTimingTask(service) || LockPhoneService.getUnlockCountdown() != 0) {
            LockPhoneService.scheduleRefreshFor(service);
        }
    }
}
