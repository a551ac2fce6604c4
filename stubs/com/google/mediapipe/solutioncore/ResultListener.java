// Stand-in for MediaPipe ResultListener: receives each result a solution produces.
package com.google.mediapipe.solutioncore;

public interface ResultListener<T> {
    void run(T result);
}
