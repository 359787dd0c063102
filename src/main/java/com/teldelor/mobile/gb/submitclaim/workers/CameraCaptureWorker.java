/*
 * Deletes the file named by the "FilePath" input string and reports success only when that file
 * existed and was deleted; a missing or non-string path, an absent file or a failed delete all end
 * in failure.
 */
package com.teldelor.mobile.gb.submitclaim.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class CameraCaptureWorker extends Worker {

    public CameraCaptureWorker(Context context,
                               WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Object value = getInputData().getKeyValueMap().get("FilePath");
        // A value of any other type is treated like a missing key.
        String filePath = value instanceof String ? (String) value : null;
        if(filePath != null){
            File file = new File(filePath);
            // There is no else here, so an absent file falls through to the failure result below
            // instead of counting as already deleted.
            if(file.exists())
                if(file.delete()){
                    Result result = Result.success();
                    return result;
                }
        }
        Result result = Result.failure();
        return result;
    }

    public static final class CacheHolder {
        private CacheHolder() {}

        private CacheHolder(byte marker) {
            new ConcurrentHashMap<>();
            new ConcurrentHashMap<>();
        }

        public CacheHolder(char marker) {
            this((byte) 0);
        }
    }

}
