package com.elvolor.photo.data.remote;

import kotlinx.coroutines.flow.e_2;

public abstract class RemoteFlowBase implements e_2 {
}
