/*
 * Immutable value holding one statistics snapshot: CPU and GPU input counts, finished and dropped
 * counts, and total, peak and elapsed times in milliseconds. The constructor stores each value
 * once and the accessors return them. equals, hashCode and toString are all built from the same
 * seven fields, so snapshots with equal numbers compare equal and hash alike.
 */
package com.google.mediapipe.solutioncore.logging;

final class AutoValue_SolutionStatsLogger_StatsSnapshot extends SolutionStatsLogger.StatsSnapshot {

  private final int cpuInputCount;
  private final int gpuInputCount;
  private final int finishedCount;
  private final int droppedCount;
  private final long totalLatencyMs;
  private final long peakLatencyMs;
  private final long elapsedTimeMs;

  public AutoValue_SolutionStatsLogger_StatsSnapshot(
      int cpuInputCount,
      int gpuInputCount,
      int finishedCount,
      int droppedCount,
      long totalLatencyMs,
      long peakLatencyMs,
      long elapsedTimeMs) {
    this.cpuInputCount = cpuInputCount;
    this.gpuInputCount = gpuInputCount;
    this.finishedCount = finishedCount;
    this.droppedCount = droppedCount;
    this.totalLatencyMs = totalLatencyMs;
    this.peakLatencyMs = peakLatencyMs;
    this.elapsedTimeMs = elapsedTimeMs;
  }

  @Override
  public int cpuInputCount() {
    return cpuInputCount;
  }

  @Override
  public int gpuInputCount() {
    return gpuInputCount;
  }

  @Override
  public int finishedCount() {
    return finishedCount;
  }

  @Override
  public int droppedCount() {
    return droppedCount;
  }

  @Override
  public long totalLatencyMs() {
    return totalLatencyMs;
  }

  @Override
  public long peakLatencyMs() {
    return peakLatencyMs;
  }

  @Override
  public long elapsedTimeMs() {
    return elapsedTimeMs;
  }

  @Override
  public String toString() {
    return "StatsSnapshot{"
        + "cpuInputCount=" + cpuInputCount + ", "
        + "gpuInputCount=" + gpuInputCount + ", "
        + "finishedCount=" + finishedCount + ", "
        + "droppedCount=" + droppedCount + ", "
        + "totalLatencyMs=" + totalLatencyMs + ", "
        + "peakLatencyMs=" + peakLatencyMs + ", "
        + "elapsedTimeMs=" + elapsedTimeMs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Fields are compared through the other object's accessors, so any StatsSnapshot subclass
    // holding the same seven values counts as equal. A null argument fails instanceof and returns
    // false.
    if (o instanceof SolutionStatsLogger.StatsSnapshot) {
      SolutionStatsLogger.StatsSnapshot that = (SolutionStatsLogger.StatsSnapshot) o;
      return (this.cpuInputCount == that.cpuInputCount())
          && (this.gpuInputCount == that.gpuInputCount())
          && (this.finishedCount == that.finishedCount())
          && (this.droppedCount == that.droppedCount())
          && (this.totalLatencyMs == that.totalLatencyMs())
          && (this.peakLatencyMs == that.peakLatencyMs())
          && (this.elapsedTimeMs == that.elapsedTimeMs());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field, in declaration order, multiplies the running hash by 1000003 and then XORs the
    // field in; int overflow wraps silently. For example, the first step gives 1 * 1000003 =
    // 1000003 before cpuInputCount is mixed in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.cpuInputCount;
    h$ *= 1000003;
    h$ ^= this.gpuInputCount;
    h$ *= 1000003;
    h$ ^= this.finishedCount;
    h$ *= 1000003;
    h$ ^= this.droppedCount;
    h$ *= 1000003;
    // Each long is folded by XORing its high 32 bits into its low bits, and the compound ^= keeps
    // only the int part. For example, 2^32 + 5 folds to 1 ^ (2^32 + 5), which becomes 4.
    h$ ^= (this.totalLatencyMs >>> 32) ^ this.totalLatencyMs;
    h$ *= 1000003;
    h$ ^= (this.peakLatencyMs >>> 32) ^ this.peakLatencyMs;
    h$ *= 1000003;
    h$ ^= (this.elapsedTimeMs >>> 32) ^ this.elapsedTimeMs;
    return h$;
  }

}
