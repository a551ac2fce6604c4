package scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;

import transport.JobInfo;

/** Takes a job for a backend and reports through the callback once it is scheduled or failed. */
public interface Scheduler {
    void schedule(TransportContext context, JobInfo job, TransportScheduleCallback callback);
}
