// Stand-in for the Tencent cloud video upload SDK (a storage service is not rebuilt): an upload task.
package com.tencent.upload.task;

public abstract class ITask {
    public enum TaskState { WAITING, SENDING, SUCCEED, FAILED, CANCEL }
}
