/*
 * Runnable wrapper that, when run, has LockPhoneService dismiss the window of the given service.
 */
package app.lock;

import com.valralix.tomato.lock.LockPhoneService;

public class DismissWindowTask implements Runnable {
    public final LockPhoneService service;

    public DismissWindowTask(LockPhoneService service) {
        this.service = service;
    }

    @Override
    public void run() {
        LockPhoneService.dismissWindowFor(service);
    }
}
