package com.elvolor.photo.data.remote;

import kotlinx.coroutines.flow.e_2;

public abstract class RemoteFlowSource implements e_2 {
}
