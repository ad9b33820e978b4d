/*
 * Callback that reports drag start and delete state changes.
 */
package com.alrador.boji.listener;

public interface DragListener {
    //收到开始拖拽的状态
    void dragState(boolean isStart);

    //收到开始删除的状态
    void deleteState(boolean isDelete);
}
