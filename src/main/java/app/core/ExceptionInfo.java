/*
 * Captures an exception's class name, message, stack trace and a thread name, and serializes them
 * for New Relic harvesting as a JSON array. The order is: class name, message, thread name, an
 * array of frame strings, the idSequence value, and an empty JSON object.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

import com.newrelic.agent.android.harvest.type.HarvestableArray;
import com.newrelic.agent.android.util.SafeJsonPrimitive;
import com.newrelic.com.google.gson.JsonArray;
import com.newrelic.com.google.gson.JsonObject;

public final class ExceptionInfo extends HarvestableArray {

    public String className;
    public String message;
    private String threadName;
    public StackTraceElement[] stackTrace;


    private ExceptionInfo(String className, String message, String threadName, StackTraceElement[] stackTrace) {
        this.className=className;
        this.message= message;
        this.threadName=threadName;
        this.stackTrace=stackTrace;
    }
    public ExceptionInfo(Exception e){
        // Records the name of the thread that runs this constructor, which need not be the thread
        // that threw.
        this(e,Thread.currentThread().getName());
    }

    private ExceptionInfo(Exception e,String threadName){
        this(e.getClass().getName(),e.getMessage(),threadName,e.getStackTrace());
    }



    /**
     * Starts at 1. asJsonArray reads it with get(), which does not advance it.
     */
    final AtomicLong idSequence=new AtomicLong(1);

    @Override
    public final JsonArray asJsonArray() {
        JsonArray j=new JsonArray();
        j.add(SafeJsonPrimitive.factory(className));
        // A null message is written as an empty string rather than a JSON null.
        j.add(SafeJsonPrimitive.factory(message==null?"":message));
        j.add(SafeJsonPrimitive.factory(threadName));
        StackTraceElement[] elements=stackTrace;
        JsonArray sc=new JsonArray();
        for(StackTraceElement element:elements){
            // Each frame becomes its StackTraceElement.toString() text, in the array's order, with
            // the innermost frame first.
            sc.add(SafeJsonPrimitive.factory(element.toString()));
        }
        j.add(sc);
        j.add(SafeJsonPrimitive.factory(idSequence.get()));
        // The array always ends with an empty JSON object as its sixth element.
        j.add(new JsonObject());
        return j;
    }

}
