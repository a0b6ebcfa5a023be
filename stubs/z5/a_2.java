// Stand-in for the tasks library's continuation on a finished task.
package z5;

public interface a_2 {
    Object c(i_2 task);
}
