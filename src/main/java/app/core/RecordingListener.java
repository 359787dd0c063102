package app.core;

/**
 * Listener for one finished recording (EncodeImageWorker.ResultRecorder): the recording's name and
 * outcome mode are set first, then onFinish reports it; release drops the listener's target.
 */
public interface RecordingListener {
    void onFinish();

    void release();

    void setName(String name);

    void setMode(int mode);
}
