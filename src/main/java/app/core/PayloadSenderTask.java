package app.core;

import java.util.concurrent.Callable;

class PayloadSenderTask implements Callable {

    final HttpRequestTask sender;
    private HttpRequestTask.Listener listener;


    @Override
    public Object call() {
        return execute();
    }

    public PayloadSenderTask(final HttpRequestTask poster, HttpRequestTask.Listener listener) {
        // The sender is required, but the listener may be null.
        if (poster == null) {
            throw new NullPointerException("Must provide payload sender!");
        }

        this.sender = poster;
        this.listener = listener;
    }

    public HttpRequestTask execute() {
        try {
            HttpRequestTask result = sender.run();

            if (listener != null) {
                listener.onComplete(result);
            }

            return result;
        } catch (Exception e) {
            if (listener != null) {
                listener.onStart();
            }

            return null;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        // Two wrappers with equal request bodies are equal even when their senders or listeners
        // differ.
        if (obj instanceof PayloadSenderTask) {
            PayloadSenderTask other = (PayloadSenderTask) obj;
            return sender.body.equals(other.sender.body);
        }

        return false;
    }
}
