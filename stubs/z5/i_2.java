// Stand-in for the tasks library's finished task: a result or the exception that ended it.
package z5;

public class i_2 {
    private final Object result;
    private final Exception exception;

    public i_2(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    // successful
    public boolean l() {
        return exception == null;
    }

    public Object i() {
        return result;
    }

    public Exception h() {
        return exception;
    }
}
