package c.d.a;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the countdown timer library behind c.d.a.f, which no registry here serves. Written
 * from its one caller, ForegroundActivityMonitor: built through a() with a period, a count, a time
 * unit and a consumer; d() starts, e() stops, c() starts again. Every period it hands the consumer
 * the count still remaining (count - 1 down to 0) on the main thread, through a Handler on the main
 * looper, and stops after 0.
 */
public class f implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long periodMillis;
    public int count;
    public Consumer<Long> consumer;
    public int remaining;
    public boolean running;

    public static a_2 a() {
        return new a_2();
    }

    public void d() {
        handler.removeCallbacks(this);
        remaining = count;
        running = true;
        handler.postDelayed(this, periodMillis);
    }

    public void e() {
        running = false;
        handler.removeCallbacks(this);
    }

    public void c() {
        e();
        d();
    }

    @Override
    public void run() {
        if (!running) return;
        remaining--;
        if (remaining > 0) {
            handler.postDelayed(this, periodMillis);
        } else {
            running = false;
        }
        try {
            consumer.accept((long) remaining);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static class a_2 {
        public int period;
        public int count;
        public TimeUnit unit = TimeUnit.MILLISECONDS;
        public Consumer<Long> consumer;

        public a_2 a(int period) {
            this.period = period;
            return this;
        }

        public a_2 b(int count) {
            this.count = count;
            return this;
        }

        public a_2 a(TimeUnit unit) {
            this.unit = unit;
            return this;
        }

        public a_2 a(Consumer<Long> consumer) {
            this.consumer = consumer;
            return this;
        }

        public f a() {
            f timer = new f();
            timer.periodMillis = unit.toMillis(period);
            timer.count = count;
            timer.consumer = consumer;
            return timer;
        }
    }
}
