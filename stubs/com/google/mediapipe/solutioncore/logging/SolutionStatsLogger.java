// Stand-in for MediaPipe SolutionStatsLogger: the stats snapshot type that the project's AutoValue class implements.
package com.google.mediapipe.solutioncore.logging;

public interface SolutionStatsLogger {
    abstract class StatsSnapshot {
        public abstract int cpuInputCount();

        public abstract int gpuInputCount();

        public abstract int finishedCount();

        public abstract int droppedCount();

        public abstract long totalLatencyMs();

        public abstract long peakLatencyMs();

        public abstract long elapsedTimeMs();
    }
}
