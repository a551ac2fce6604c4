package work;

import com.google.android.datatransport.runtime.TransportContext;

import transport.JobInfo;

/** Keeps the jobs that wait to be sent, per backend context. */
public interface EventStore {
    void persist(TransportContext context, JobInfo job);
}
