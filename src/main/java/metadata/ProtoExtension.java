/*
 * Marker interface adding no members to protobuf's MessageLiteOrBuilder.
 */
package metadata;

import kotlin.metadata.internal.protobuf.MessageLiteOrBuilder;

public interface ProtoExtension extends MessageLiteOrBuilder {}
