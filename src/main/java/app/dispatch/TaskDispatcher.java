/*
 * A lazily created singleton holding a lock, a current task and a main-thread Handler. The handler
 * accepts only messages whose what is 0. If the payload is the current task or null, it throws a
 * NullPointerException; otherwise it reports the message handled. dispatch throws when both a task
 * and a listener are present and otherwise returns false.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public class TaskDispatcher {
    public static TaskDispatcher instance;
    public final Object lock = new Object();
    public Task task;


    /**
     * Bound to the main looper, so messages are handled on the UI thread whichever thread sends
     * them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Returning false for other codes lets the Handler fall back to its own handleMessage.
            if (message.what != 0) return false;
            Task completedTask = (Task) message.obj;
            synchronized (lock) {
                if (task == completedTask || completedTask == null) {
                    // The current or a missing task ends in a NullPointerException
                    Objects.requireNonNull(completedTask);
                    throw null;
                }
                return true;
            }
        }
    });

    public static class Task {
    }

    public interface Listener {
    }

    public static TaskDispatcher getInstance() {
        if (instance == null) {
            instance = new TaskDispatcher();
        }
        return instance;
    }
    public final boolean dispatch(Listener listener) {
        if (task != null && listener != null) {
            throw null;
        }

        return false;
    }

}
