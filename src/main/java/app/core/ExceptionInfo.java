package app.core;

import java.util.concurrent.atomic.AtomicLong;

import app.core.u26au430;
import app.core.u532;

public final class ExceptionInfo extends u532 {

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
    /**
     * Records the current thread's name, so build this on the thread that caught the exception.
     */
    public ExceptionInfo(Exception e){
        this(e,Thread.currentThread().getName());
    }

    private ExceptionInfo(Exception e,String threadName){
        this(e.getClass().getName(),e.getMessage(),threadName,e.getStackTrace());
    }



    /**
     * Each instance starts at 1, and serialization writes whatever value it holds at that point.
     */
    final AtomicLong idSequence=new AtomicLong(1);

    @Override
    public final u26au430 ˎ() {
        // Element order: class name, message, thread name, stack lines, id, then a BoundValue.
        u26au430 j=new u26au430();
        j.ॱ.add(JsonValues.ofString(className));
        // A null message is written as an empty string.
        j.ॱ.add(JsonValues.ofString(message==null?"":message));
        j.ॱ.add(JsonValues.ofString(threadName));
        StackTraceElement[] elements=stackTrace;
        u26au430 sc=new u26au430();
        for(StackTraceElement element:elements){
            sc.ॱ.add(JsonValues.ofString(element.toString()));
        }
        j.ॱ.add(sc);
        j.ॱ.add(JsonValues.ofLong(idSequence.get()));
        j.ॱ.add(new BoundValue());
        return j;
    }

}
