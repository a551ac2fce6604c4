package com.elvolor.photo.data

/**
 * 任务队列状态
 */
enum class TaskQueueStatus(val id: Int) {
    /**创建失败*/
    CREATE_FAIL(-1),

    /**创建成功*/
    CREATE_SUCCESS(0),

    /**排队中*/
    QUEUING(1),

    /**处理中*/
    PROCESSING(2),

    /**成功*/
    SUCCESS(3),

    /**失败*/
    FAIL(4),

    /**重试*/
    RETRY(5),

    /**取消*/
    CANCEL(6),
}
