/*
 * Wraps a typed graphics parameter object in a queue-creation request that also carries a numeric
 * graphics type, the result of AndroidUtils.getAndroidId() as user_id, and a task level. The
 * Factory companion builds these requests for cartoon, cross-dress and painting jobs, pairing each
 * parameter class with its QueueTypes code so the type and the payload match.
 */
package com.elvolor.photo.data.remote.mode.param

import com.elvolor.photo.utils.AndroidUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * T is bounded by Serializable so the whole request, payload included, stays Serializable.
 */
data class ParamGraphicsQueueCreate<T : Serializable>(
    @SerializedName("graphics_type")
    val graphics_type: Int,
    @SerializedName("graphics_param")
    val graphics_param: T,
    @SerializedName("user_id")
    val user_id: String,
    @SerializedName("task_level")
    val task_level: Int
) : Serializable {

    companion object Factory {
        fun createCartoon(
            graphicsParam: ParamGraphicsCartoon,
            taskLevel: Int
        ): ParamGraphicsQueueCreate<ParamGraphicsCartoon> {
            return ParamGraphicsQueueCreate(
                QueueTypes.CARTOON.type,
                graphicsParam,
                AndroidUtils.getAndroidId(),
                taskLevel
            )
        }

        fun createCrossDress(
            graphicsParam: ParamGraphicsCrossDress,
            taskLevel: Int
        ): ParamGraphicsQueueCreate<ParamGraphicsCrossDress> {
            return ParamGraphicsQueueCreate(
                QueueTypes.CROSS_DRESS.type,
                graphicsParam,
                AndroidUtils.getAndroidId(),
                taskLevel
            )
        }

        /**
         * Painting parameters are tagged with the CARTOON_PAINTING type code.
         */
        fun createPainting(
            painting: ParamGraphicsPainting,
            taskLevel: Int
        ): ParamGraphicsQueueCreate<ParamGraphicsPainting> {
            return ParamGraphicsQueueCreate(
                QueueTypes.CARTOON_PAINTING.type,
                painting,
                AndroidUtils.getAndroidId(),
                taskLevel
            )
        }

    }
}
