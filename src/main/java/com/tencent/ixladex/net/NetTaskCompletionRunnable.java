/*
 * Delivers a finished NetTask's outcome to its user: the response's code, data and charset when
 * the task is not cancelled and has a response, otherwise -100 with null data and charset.
 */
package com.tencent.ixladex.net;

class NetTaskCompletionRunnable implements Runnable {
    
    final NetTask task;
    
    NetTaskCompletionRunnable(NetTask task){
        this.task = task;
    }
    
    @Override
    public void run() {
        if (!task.isCancelled()) {
            if (task.response != null) {
                task.user.onResult(task.response.returnCode,
                        task.response.data, task.response.charset);
            } else {
                task.user.onResult(-100, null, null);
            }
        } else {
            task.user.onResult(-100, null, null);
        }
    }
}
