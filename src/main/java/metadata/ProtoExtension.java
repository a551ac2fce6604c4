package metadata;

import kotlin.metadata.internal.protobuf.n;

/**
 * It adds no members of its own to the interface it extends.
 */
public interface ProtoExtension extends n {}
