package thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A single thread named "EventThread" that runs posted tasks one after another.
 * The executor behind it is shut down once no task is pending.
 */
public class EventThread extends Thread {
    /**
     * The factory stores each thread it creates here, so isEventThread compares against the thread
     * currently running tasks, or null when no executor is live.
     */
    private static EventThread eventThread;
    private static ExecutorService executor;
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            eventThread = new EventThread(r); //create a new thread
            eventThread.setName("EventThread"); // set name to that thread
            return eventThread; // return the new thread
        }
    };

    private EventThread(Runnable runnable) {
        super(runnable);
    }

    private static int pendingCount = 0;

    /**
     * Return a flag that thread is the event thread
     * @return true if called from the event thread
     */
    public static boolean isEventThread(){
        // This is false whenever no executor is live, and also for the rest of a task after the
        // pending count reached zero.
        return Thread.currentThread() == eventThread;
    }

    /**
     * This method enqueues a task to be run on the event thread.
     *
     * @param task a non-null {@link Runnable} object representing the
     *  task to run on the event thread.
     */
    public static void postTask(final Runnable task){
        ExecutorService ex;
        // The class lock guards pendingCount and executor. The executor is copied out so execute()
        // runs outside the lock.
        synchronized (EventThread.class){
            pendingCount++;
            if (executor == null){
                executor = Executors.newSingleThreadExecutor(threadFactory);
            }
            ex = executor;
        }

        ex.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    task.run();
                }finally {
                    //release the reference of executor
                    synchronized (EventThread.class) {
                        //NOTE: pending count is protected by EventThread.class
                        pendingCount--;
                        // Once the last pending task finishes, the executor is shut down and
                        // dropped. The next postTask builds a fresh executor and a new
                        // EventThread.
                        if(pendingCount == 0){
                            executor.shutdown();
                            executor = null;
                            eventThread = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * This method either directly calls the provided {@link Runnable} if the
     * current thread is the event thread, or it enqueues the task to
     * be run on the event thread. This is a convenience method that can
     * be used to avoid putting if-then logic around all calls to
     * {@link #postTask}.
     *
     * @param task a non-null {@link Runnable} object representing the
     *  task to run on the event thread.
     */
    public static void runOnEventThread(Runnable task){
        // On the event thread the task runs at once, inline, instead of queueing behind the
        // current one.
        if (isEventThread()){
            task.run();
        }else {
            postTask(task);
        }
    }

}
