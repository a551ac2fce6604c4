/*
 * Abstract base that implements the coroutines Flow interface and declares no members of its own.
 */
package com.elvolor.photo.data.remote;

import kotlinx.coroutines.flow.Flow;

public abstract class RemoteFlowBase implements Flow {
}
