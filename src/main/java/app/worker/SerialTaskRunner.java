/*
 * Tasks are posted as message 1 to a Handler on a HandlerThread that post builds under lock when
 * none exists. The callback runs each task and re-arms a delayed message 0, and message 0 quits
 * the thread only if no task message is still queued. executeAsync returns a task's result to the
 * caller's Looper thread, while runBlocking parks the caller on a Condition until the worker
 * signals or the timeout runs out. thread and handler are shared by callers and the worker and are
 * read or replaced only inside synchronized(lock).
 */
package app.worker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import crypto.StringDecoder;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

// 在按需创建的 HandlerThread 上串行执行任务, 空闲 delayMillis 毫秒后退出线程
public class SerialTaskRunner {
    
    /**
     * name and priority are handed to each new HandlerThread, and delayMillis is how long the
     * thread may sit idle after its last task before quitting.
     */
    private final String name;
    private final int priority;
    private final int delayMillis;
    /**
     * Guards thread and handler, which post, stopIfIdle and runAndScheduleStop all read or
     * replace.
     */
    private final Object lock = new Object();
    private HandlerThread thread;
    /**
     * Incremented each time post has to create a fresh thread, so it counts thread starts over the
     * runner's lifetime.
     */
    private int startCount;
    private Handler handler;
    /**
     * Runs on the worker thread: what 0 is the delayed stop request, and what 1 carries a Runnable
     * task; any other code is consumed without action.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message m) {
            if (m.what == 0) {
                stopIfIdle();
                return true;
            }
            else if (m.what == 1) {
                Runnable runnable = (Runnable)m.obj;
                runAndScheduleStop(runnable);
                return true;
            }
            return true;
        }
    };
    
    public SerialTaskRunner(String name, int priority, int delayMillis) {
        this.name = name;
        this.priority = priority;
        this.delayMillis = delayMillis;
        startCount = 0;
    }
    
    /**
     * The thread is created lazily, so both the first post and the first post after an idle stop
     * pay the thread start cost.
     */
    private void post(final Runnable runnable) {
        synchronized (lock) {
            if (thread == null) {
                thread = new HandlerThread(name, priority);
                thread.start();
                handler = new Handler(thread.getLooper(), callback);
                startCount++;
            }
            // Removing the pending stop before queuing the task keeps a thread that is about to
            // idle out from quitting with work still in its queue.
            handler.removeMessages(0);
            handler.sendMessage(handler.obtainMessage(1, runnable));
        }
    }
    
    void stopIfIdle() {
        synchronized (lock) {
            // Covers the window where the stop message was already dispatched but a post queued a
            // task before this lock was taken; quitting then would discard that task along with
            // the Looper's pending messages.
            if (handler.hasMessages(1)) {
                return;
            }

            thread.quit();
            // Nulling both fields makes the next post build a new thread and handler.
            thread = null;
            handler = null;
        }
    }
    
    void runAndScheduleStop(Runnable runnable) {
        // The task runs outside lock, so posts from other threads are not blocked while it
        // executes.
        runnable.run();
        
        synchronized (lock) {
            // Each finished task restarts the idle countdown: with delayMillis 500, tasks
            // finishing at 0 ms and 300 ms leave a single stop message, due at 800 ms.
            handler.removeMessages(0);
            handler.sendMessageDelayed(handler.obtainMessage(0), delayMillis);
        }
    }
    
    public interface ResultCallback {
        void onResult(Object obj);
    }
    
    public void executeAsync(final Callable task, ResultCallback callback) {
        // new Handler() binds to the calling thread's Looper, so executeAsync must be called from
        // a Looper thread such as the main thread, and the callback runs there.
        final Handler mainHandler = new Handler();

        post(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                try { 
                    // An exception from the task is swallowed and the callback receives null, so a
                    // null result cannot be told apart from a failure.
                    result = task.call();
                } catch (Exception ignored) { }
                final Object finalResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(finalResult);
                    }
                });
            }

        });
        
    }

    // 在工作线程上执行任务并阻塞等待结果, 超时则抛出 InterruptedException
    public Object runBlocking(final Callable task, int timeoutMillis)
            throws InterruptedException {
        // lockCopy, resultCopy, pending and conditionCopy alias these same objects for the worker
        // Runnable; waiting starts true and is cleared by the worker under the lock after the
        // result is stored.
        ReentrantLock lock = new ReentrantLock();
        final Condition finished = lock.newCondition();
        final AtomicReference result = new AtomicReference();
        final AtomicBoolean waiting = new AtomicBoolean(true);
        final ReentrantLock lockCopy = lock;
        final AtomicReference resultCopy = result;
        final AtomicBoolean pending = waiting;
        final Condition conditionCopy = finished;
        
        post(new Runnable() {
            @Override
            public void run() {
                try { 
                    resultCopy.set(task.call());
                } catch (Exception ignored) { }
                // Clearing the flag and signalling under the lock means the caller either sees
                // waiting already false or is already parked and receives the signal.
                lockCopy.lock();
                try {
                    pending.set(false);
                    conditionCopy.signal();
                } finally {
                    lockCopy.unlock();
                }
            }
        });
        
        lock.lock();
        try {
            // Handles a task that finished before the caller took the lock, when the signal has
            // already fired and awaiting it would only run out the timeout.
            if (!waiting.get()) return result.get();
            long nanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
            do {
                try {
                    // awaitNanos returns the time still left, and an interrupt is swallowed so the
                    // loop waits again. With timeoutMillis 0, nanos is 0, the single wait returns
                    // at once, and the exception follows unless the task is already done.
                    nanos = finished.awaitNanos(nanos);
                } catch (InterruptedException ignored) { }

                if (!waiting.get()) {
                    return result.get();
                }
            } while (nanos > 0L);
            int seed;
            // On timeout the task keeps running on the worker and its result is never read; the
            // exception's message is produced by StringDecoder.
            throw new InterruptedException(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed != 0
                    ? StringDecoder.decode("+*}6kaf`clbkn<akomgzq&z'\u007f~%y+px.t|uac6g", 77) : "0,+\"'<>", 100));
        } finally {
            lock.unlock();
        }
    }
    
}
