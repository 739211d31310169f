/*
 * Holds a task's index, size and RequestOptions as public mutable fields.
 */
package app.model;

import app.util.request.RequestOptions;

public class TaskInfo {

    public  int index;
    public  RequestOptions options;
    public  int size;

    public TaskInfo(int index,String path, int size,RequestOptions options) {
        this.index = index;
        this.size = size;
        this.options = options;
    }
}
